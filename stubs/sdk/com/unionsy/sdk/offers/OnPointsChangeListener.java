package com.unionsy.sdk.offers;

/**
 * Stand-in for the 4399 offer SDK: told the change made and the balance after it.
 */
public interface OnPointsChangeListener {
	public void onPointsChange(int ioPoints, int curPoints);
}
