package com.unionsy.sdk;

/**
 * Stand-in for the 4399 ad SDK: told how an ad went.
 */
public interface OnSsjjAdsListener {
	public void onShow();

	public void onShowFailed();

	public void onDismiss();

	public void onFail(int error);
}
