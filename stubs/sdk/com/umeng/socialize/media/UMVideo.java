package com.umeng.socialize.media;

/**
 * Stand-in for the share SDK: a video by its URL.
 */
public class UMVideo extends UMediaObject {

	private String url;

	public UMVideo(String url) {
		this.url = url;
	}
}
