package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the share SDK: the platforms the player has authorized.
 */
public class UMInfoAgent {

	static final Set<SHARE_MEDIA> oauthed = new HashSet<SHARE_MEDIA>();

	public static boolean isOauthed(Context context, SHARE_MEDIA platform) {
		return oauthed.contains(platform);
	}
}
