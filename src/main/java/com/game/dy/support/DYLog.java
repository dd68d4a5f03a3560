/*
 * Writes info-level messages to the Android log under the single tag in TAG.
 */
package com.game.dy.support;

import android.util.Log;

/**
 * One log tag for the DY helpers.
 */
public class DYLog {
	private static final String TAG = "DYSupport";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
