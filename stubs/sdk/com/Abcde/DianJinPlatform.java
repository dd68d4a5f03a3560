package com.Abcde;

import android.content.Context;

import com.Abcde.listener.AppActivatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DianJin offer SDK: records the walls it is asked to show and keeps the
 * listener that an activated app is reported to.
 */
public class DianJinPlatform {

	/**
	 * The wall's orientation.
	 */
	public enum Oriention {
		SENSOR
	}

	/**
	 * The wall's look.
	 */
	public enum OfferWallStyle {
		BROWN
	}

	public static final List<String> shown = new ArrayList<String>();

	public static AppActivatedListener listener;

	public static void initialize(Context context, int appId, String appKey) {
	}

	public static void hideDianJinFloatView(Context context) {
	}

	public static void setAppActivatedListener(AppActivatedListener appActivatedListener) {
		listener = appActivatedListener;
	}

	public static void destroy() {
		listener = null;
	}

	public static void showOfferWall(Context context, Oriention oriention,
			OfferWallStyle style) {
		shown.add("offerWall " + oriention + " " + style);
	}
}
