/*
 * Turns raw bytes, such as image data, into Base64 text using Android's DEFAULT flags, which wrap
 * output with line breaks.
 */
package com.obbero.utils;

import android.annotation.SuppressLint;
import android.util.Base64;

@SuppressLint({"InlinedApi" ,"NewApi"})
public class ComplexOperation {
	/**
	 * 将图片以字节的形式转为String
	 */
	public static String encodeBase64Img(byte[] data) {
		return Base64.encodeToString(data, Base64.DEFAULT);
	}
}
