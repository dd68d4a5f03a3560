package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Stand-in for the share SDK: an image from a file, a URL or a bitmap, with the page it links to.
 */
public class UMImage extends UMediaObject {

	private Object image;
	private String targetUrl;

	public UMImage(Context context, File file) {
		image = file;
	}

	public UMImage(Context context, String url) {
		image = url;
	}

	public UMImage(Context context, Bitmap bitmap) {
		image = bitmap;
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}
}
