package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK: the platforms it can share to.
 */
public enum SHARE_MEDIA {
	SINA, TENCENT, RENREN, DOUBAN, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL
}
