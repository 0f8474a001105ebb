/*
 * Serializable holder for one image: its id, thumbnail path, full-size path and selection flag.
 */
package com.obbero.marriagedating.photo;

import java.io.Serializable;

/**
 * 封装图片内容实体，包括缩略图路径和原图路径
 */
public class ImageItem implements Serializable
{
	public String imageId;		//图片编码
	public String thumbnailPath;//缩略图的路径
	public String imagePath;	//图片的路径
	public boolean isSelected = false;	//当前图片是否被选中
}
