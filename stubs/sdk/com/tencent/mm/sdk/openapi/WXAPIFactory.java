package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the WeChat SDK: an answer comes as the int extra ERR_CODE_EXTRA of the intent;
 * an intent without it carries nothing for the app.
 */
public class WXAPIFactory {

	public static final String ERR_CODE_EXTRA = "wx_resp_errcode";

	/**
	 * Ignores checkSignature; the WeChat SDK then checks WeChat's app signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE_EXTRA)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(ERR_CODE_EXTRA, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
