/*
 * Shared constants for the support layer. The string keys name the Bundle entries that carry alert
 * and busy-dialog settings from DYUtils' public calls to their handler-side implementations. The
 * integer tags are Message.what codes that a Handler switches on. The remaining strings and the
 * int are credentials for third-party ad, offer and storage SDKs.
 */
package com.game.dy.support;

public class DYConstan {
	
	/**
	 * The four alert keys are written by DYUtils.showAlertDialog only when the matching text is
	 * non-empty. A key that is absent therefore reads back as null in showAlertDialogImpl, and
	 * that part of the dialog is left out.
	 */
	public static final String ALERT_TITLE_KEY = "alert_title";
	public static final String ALERT_MESSAGE_KEY = "alert_message";
	public static final String ALERT_OK_TITLE_KEY = "alert_ok_title";
	public static final String ALERT_CANCEL_TITLE_KEY = "alert_cancel_title";
	
	/**
	 * Tags share one Message.what space in DYUtils' handler, so values must stay distinct. A tag
	 * the handler's switch does not list falls to its default branch and is ignored.
	 */
	public static final int FOLLOW_SNS_TAG = 1101;	
	public static final int SHOW_SNS_TAG = 1100;	
	public static final int DESTROY_BUSY_DIALOG_TAG = 1080;
	public static final int SHOW_BUSY_DIALOG_TAG = 1079;
	public static final int SHOW_ALERT_DIALOG_TAG = 1078;
	/**
	 * This key carries the triggerCallback flag of showAlertDialog, which becomes
	 * AlertDialog.Builder.setCancelable.
	 */
	public static final String ALERT_CANCEL_ABLE = "alert_cancel_able";
	public static final String BUSY_MESSAGE_KEY = "busy_message";
	public static final String BUSY_CANCEL_ABLE = "busy_cancel_able";
	public static final String BUSY_TITLE_KEY = "busy_title";
	
	// tag
	public static final int SET_SCREEN_ON_TAG = 1081;
	public static final int SET_SCREEN_OFF_TAG = 1082;
	/**
	 * Offer and points tags continue the 1081 to 1087 run; purchase tags use a separate 2067 to
	 * 2068 range.
	 */
	public static final int LOAD_OFFER_TAG = 1083;
	public static final int OPEN_POPUP_OFFER_TAG = 1084;
	public static final int OPEN_COMMON_OFFER_TAG = 1085;
	public static final int FETCH_POINTS_TAG = 1086;
	public static final int SPEND_POINTS_TAG = 1087;
	public static final int PURCHASE_PRODUCT_TAG = 2067;
	public static final int SHOW_PURCHASE_DIALOG_TAG = 2068;
	
	/**
	 * These are compile-time constants, so Java inlines their values into any class that reads
	 * them, and changing one requires recompiling those readers.
	 */
	public static final String YOU_MI_APPID 	= "YOUR_YOUMI_APP_ID";
	public static final String YOU_MI_APPKEY  	= "YOUR_YOUMI_APP_KEY";

	public static final String MM_APPID 		= "YOUR_MM_APP_ID";
	public static final String MM_APPKEY 		= "YOUR_MM_APP_KEY";

	/** Tapjoy **/
	public static final String TAPJOY_APPID 	= "YOUR_TAPJOY_APP_ID";
	public static final String TAPJOY_APPKEY 	= "YOUR_TAPJOY_APP_KEY";
	
	/** Domob **/
	public static final String DOMOB_APPID 	= "YOUR_DOMOB_APP_ID";

	/** 4399 **/
	public static final String AD_4399_IDKEY 	= "YOUR_4399_ID_KEY";
	public static final String AD_4399_APPKEY	= "YOUR_4399_APP_KEY";

	/** 微云 **/
	public static final String WEI_YUN_APPKEY 	= "YOUR_WEIYUN_APP_KEY";
	public static final String WEI_YUN_SECRETKEY = "YOUR_WEIYUN_SECRET_KEY";

	/** 点金里程碑 **/
	public static final int 	DIAN_JIN_APPID = 0;
	public static final String 	DIAN_JIN_APPKEY = "YOUR_DIANJIN_APP_KEY"; 

	/** 点乐offer **/
	public static final String DIAN_LE_APPID = "YOUR_DIANLE_APP_ID";
	
}
