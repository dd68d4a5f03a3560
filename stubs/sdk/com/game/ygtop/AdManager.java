package com.game.ygtop;

import android.content.Context;

/**
 * Stand-in for the YouMi ad SDK's entry point: takes the app's id and secret.
 */
public class AdManager {

	private static AdManager instance;

	public static AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void init(String appId, String appSecret, boolean isTestModel) {
	}
}
