package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK: takes WeChat's requests and answers.
 */
public interface IWXAPIEventHandler {
	public void onReq(BaseReq req);

	public void onResp(BaseResp resp);
}
