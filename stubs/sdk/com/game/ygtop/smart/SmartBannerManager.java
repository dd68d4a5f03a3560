package com.game.ygtop.smart;

import android.content.Context;

/**
 * Stand-in for the YouMi smart banner: nothing to show.
 */
public class SmartBannerManager {

	public static void init(Context context) {
	}
}
