package com.unionsy.sdk;

import android.content.Context;

/**
 * Stand-in for the 4399 ad SDK's entry point: takes the app's ids.
 */
public class SsjjAdsManager {

	/**
	 * Does nothing; the SDK registers these ids.
	 */
	public static void init(Context context, String appId, String adId) {
	}
}
