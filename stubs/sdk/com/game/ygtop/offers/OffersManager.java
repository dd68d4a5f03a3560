package com.game.ygtop.offers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YouMi offer wall: records each time it is shown.
 */
public class OffersManager {

	public static final List<String> shown = new ArrayList<String>();

	private static OffersManager instance;

	public static OffersManager getInstance(Context context) {
		if (instance == null) {
			instance = new OffersManager();
		}
		return instance;
	}

	public void onAppLaunch() {
	}

	public void onAppExit() {
	}

	public void showOffersWall() {
		shown.add("offersWall");
	}
}
