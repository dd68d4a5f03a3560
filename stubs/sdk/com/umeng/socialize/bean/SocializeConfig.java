package com.umeng.socialize.bean;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the share SDK: the platforms the share panel offers, in the order it shows them.
 */
public class SocializeConfig {

	private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

	public void supportWXPlatform(Context context, String appId, String url) {
		addPlatform(SHARE_MEDIA.WEIXIN);
	}

	public void supportWXCirclePlatform(Context context, String appId, String url) {
		addPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	public void supportQQPlatform(Activity activity, boolean isAuth, String url) {
		addPlatform(SHARE_MEDIA.QQ);
	}

	private void addPlatform(SHARE_MEDIA platform) {
		if (!platforms.contains(platform)) {
			platforms.add(platform);
		}
	}

	public void removePlatform(SHARE_MEDIA... removed) {
		platforms.removeAll(Arrays.asList(removed));
	}

	public void setPlatforms(SHARE_MEDIA... shown) {
		platforms.clear();
		platforms.addAll(Arrays.asList(shown));
	}

	/** Puts the named platforms first, in this order; the others keep theirs after them. */
	public void setPlatformOrder(SHARE_MEDIA... order) {
		List<SHARE_MEDIA> ordered = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA platform : order) {
			if (platforms.remove(platform)) {
				ordered.add(platform);
			}
		}
		platforms.addAll(0, ordered);
	}

	public List<SHARE_MEDIA> getPlatforms() {
		return platforms;
	}
}
