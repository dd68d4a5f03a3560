package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tapjoy SDK: keeps the player's balance on Tapjoy (0 until set), answers
 * queries and spends through the notifier passed, and records what it shows.
 */
public class TapjoyConnect {

	public static int points;

	public static final List<String> shown = new ArrayList<String>();

	private static TapjoyConnect instance;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void appResume() {
	}

	public void appPause() {
	}

	/**
	 * Answers at once on the caller's thread; Tapjoy answers only after its server replies.
	 */
	public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
		notifier.getFullScreenAdResponse();
	}

	public void showFullScreenAd() {
		shown.add("fullScreenAd");
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints("points", points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount < 0 || amount > points) {
			notifier.getSpendPointsResponseFailed("balance " + points + " is short of " + amount);
			return;
		}
		points -= amount;
		notifier.getSpendPointsResponse("points", points);
	}

	public void showOffers() {
		shown.add("offers");
	}
}
