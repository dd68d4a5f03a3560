package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK: told whether a full-screen ad is ready.
 */
public interface TapjoyFullScreenAdNotifier {
	public void getFullScreenAdResponse();

	public void getFullScreenAdResponseFailed(int error);
}
