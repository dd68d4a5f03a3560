package com.game.ygtop.offers;

import android.content.Context;

/**
 * Stand-in for the YouMi points account: the player's balance on YouMi, 0 until set, as the
 * network's server would once offers are done.
 */
public class PointsManager {

	public static int points;

	private static PointsManager instance;

	public static PointsManager getInstance(Context context) {
		if (instance == null) {
			instance = new PointsManager();
		}
		return instance;
	}

	public void setEnableEarnPointsNotification(boolean enable) {
	}

	public int queryPoints() {
		return points;
	}

	public boolean spendPoints(int amount) {
		if (amount < 0 || amount > points) {
			return false;
		}
		points -= amount;
		return true;
	}
}
