package com.unionsy.sdk.offers;

import android.content.Context;

import com.unionsy.sdk.OnSsjjAdsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 4399 offer SDK: keeps the player's balance on 4399 (0 until set), applies
 * changes to it (a change that would leave it below 0 is refused: the change answered is 0) and
 * records the walls it shows.
 */
public class SsjjOffersManager {

	public static int points;

	public static final List<String> shown = new ArrayList<String>();

	public static void changePoints(int change, OnPointsChangeListener listener) {
		if (points + change < 0) {
			change = 0;
		}
		points += change;
		listener.onPointsChange(change, points);
	}

	/**
	 * pointsListener is never called here; the real wall reports earned points through it.
	 */
	public static void show(Context context, OnSsjjAdsListener adsListener,
			OnPointsChangeListener pointsListener) {
		shown.add("offerWall");
		adsListener.onShow();
	}
}
