/*
 * Holds a named group of ImageItem entries, with a count field set separately from the list.
 */
package com.obbero.marriagedating.photo;

import java.util.List;

/**
 * 封装图片资源实体
 */
public class ImageBucket {
	public int count = 0;	// 图片个数
	public String bucketName;
	public List<ImageItem> imageList;
}
