package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK: a request from WeChat.
 */
public class BaseReq {
}
