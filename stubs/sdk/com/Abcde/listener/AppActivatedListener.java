package com.Abcde.listener;

/**
 * Stand-in for the DianJin offer SDK: told when the player activated an app from the wall.
 */
public interface AppActivatedListener {
	public void onAppActivatedResponse(int adID, Float reward);
}
