package com.dlnetwork;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DianLe offer SDK, under the SDK's own short names: keeps the player's balance
 * on DianLe (0 until set), answers queries and spends through the listener passed, and records
 * the walls it shows.
 */
public class a {

	public static int points;

	public static final List<String> shown = new ArrayList<String>();

	public static void a(Context context, String appId) {
	}

	public static void b(String offerActivity) {
	}

	public static void a(String helpService) {
	}

	public static void a(Context context, y listener) {
		listener.getTotalMoneySuccessed("points", points);
	}

	public static void a(Context context, int amount, aa listener) {
		if (amount < 0 || amount > points) {
			listener.spendMoneyFailed("balance " + points + " is short of " + amount);
			return;
		}
		points -= amount;
		listener.spendMoneySuccess(points);
	}

	public static void a(Context context) {
		shown.add("offerWall");
	}
}
