package com.unionsy.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 4399 pause-screen ad: records each show and tells the listener it is shown.
 */
public class SsjjPauseScreenManager {

	public static final List<String> shown = new ArrayList<String>();

	public static void preLoad(Context context) {
	}

	/**
	 * Always reports onShow; unlike the SDK's ad, never onDismiss or onShowFailed.
	 */
	public static void show(Context context, OnSsjjAdsListener listener) {
		shown.add("pauseScreen");
		listener.onShow();
	}
}
