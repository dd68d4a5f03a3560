/*
 * Static, mutable configuration strings for the Alipay payment support code.
 */
package com.game.dy.support.purchase.alipay.pay;

public class PartnerConfig {

	// 支付宝的公钥
	public static String RSA_ALIPAY_PUBLIC = "";
	public static String ALIPAY_PLUGIN_NAME = "alipay_plugin223_0309.apk";
}
