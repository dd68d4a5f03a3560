package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK: WeChat's answer; errCode 0 is success.
 */
public class BaseResp {

	public int errCode;
}
