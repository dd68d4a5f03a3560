package com.game.ygtop.spot;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YouMi pop-up ads: records each pop-up it shows.
 */
public class SpotManager {

	public static final List<String> shown = new ArrayList<String>();

	private static SpotManager instance;

	public static SpotManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpotManager();
		}
		return instance;
	}

	public void loadSpotAds() {
	}

	public void showSpotAds(Context context) {
		shown.add("spotAds");
	}
}
