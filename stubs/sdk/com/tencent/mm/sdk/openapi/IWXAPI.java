package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the WeChat SDK: reads WeChat's answer out of the intent it started the app with.
 */
public interface IWXAPI {
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
