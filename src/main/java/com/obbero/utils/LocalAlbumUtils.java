/*
 * Keeps one shared instance, created lazily with double-checked locking, and rebinds its Context
 * on every getInstance call, so the Context held is always the one from the latest call.
 */
package com.obbero.utils;

import android.content.Context;

/**
 * 读取本地图库，获得图片列表数据
 * 
 */
public class LocalAlbumUtils {
	private static LocalAlbumUtils albumUtils;
	private Context context;

	public static LocalAlbumUtils getInstance(Context context) {
		if (albumUtils == null) {
			synchronized (LocalAlbumUtils.class) {
				if (albumUtils == null) {
					albumUtils = new LocalAlbumUtils();
				}
			}
		}
		albumUtils.context = context;
		return albumUtils;
	}

	private LocalAlbumUtils() {
		super();
	}

	public void getPhotoList() {
		
	}

}
