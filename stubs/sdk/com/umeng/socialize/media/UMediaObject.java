package com.umeng.socialize.media;

/**
 * Stand-in for the share SDK: a medium attached to a share.
 */
public abstract class UMediaObject {

	private String title;

	public void setTitle(String title) {
		this.title = title;
	}
}
