/*
 * Chooses a payment channel for the current product and starts it. init maps each native channel
 * key to a handle class name and reflectively calls every handle's static init. openPayForChannel
 * then tests a bit-flag channel mask against those keys, records one DYPurchaseInfo per match, and
 * posts a message to the handler built in init. With exactly one match the handler pays directly;
 * otherwise it shows PurchaseDialog, whose buttons call notifyPayDialog. init must run before
 * openPayForChannel, because the handler and the static tables are created there.
 */
package com.game.dy.support.purchase;

import android.os.Handler;
import android.os.Message;

import com.game.dy.support.DYConstan;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class DYPurchaseManager {

	/**
	 * Maps an Integer channel key to a fully qualified handle class name; if two native keys are
	 * equal, only the class put last is kept.
	 */
	private static Hashtable purchaseNameTable = null;

	/**
	 * Rebuilt by each openPayForChannel call and read later by the handler and showPurchaseDialog,
	 * so only the channels from the latest call are used.
	 */
	static ArrayList purchaseInfos = null;

	private static final boolean matchChannelID(int someID, int channelID) {
		// Keys act as bit flags: mask 5 (binary 101) matches a key of 1 or 4 but not 2.
		return (someID & channelID) != 0;
	}

	private static final DYPurchaseHandle getPurchaseHandle(DYPurchaseInfo info) {
		DYPurchaseHandle handle = null;
		int channelID = info.getChannel();
		try {
			// An unknown channel gives a null class name, so Class.forName throws and the catch
			// leaves handle null.
			Class clazz = Class.forName((String) purchaseNameTable
					.get(Integer.valueOf(channelID)));
			// Each handle class needs a public constructor that takes a DYPurchaseInfo.
			Constructor ctor = clazz.getConstructor(DYPurchaseInfo.class);
			handle = (DYPurchaseHandle) ctor.newInstance(info);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return handle;
	}

	public static final void notifyPayDialog(DYPurchaseInfo info) {
		DYPurchaseHandle handle = getPurchaseHandle(info);
		// A handle that could not be built is dropped and no failure is reported.
		if (handle != null) {
			handle.pay();
		}
	}

	private static Handler handler = null;

	public static final void init() {
		// The handler binds to the looper of the thread that calls init, so payment starts and
		// dialogs run on that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DYConstan.PURCHASE_PRODUCT_TAG:
					// Only reached when exactly one channel matched, so index 0 is that channel.
					notifyPayDialog((DYPurchaseInfo) purchaseInfos.get(0));
					break;
				case DYConstan.SHOW_PURCHASE_DIALOG_TAG: {
					showPurchaseDialog();
				}
					break;
				}
				super.handleMessage(msg);
			}
		};
		purchaseNameTable = new Hashtable();
		purchaseNameTable.put(
				nativeGetMMPayChannelKey(),
				"com.game.dy.support.purchase.MMPurchaseHandle");

		purchaseNameTable.put(
				nativeGetWeiYunChannelKey(),
				"com.game.dy.support.purchase.WeiYunPurchaseHandle");

		purchaseNameTable.put(
				nativeGetAlixPayChannelKey(),
				"com.game.dy.support.purchase.AlixpayPruchaseHandle");

		purchaseNameTable.put(
				nativeGetUPayChannelKey(),
				"com.game.dy.support.purchase.UPayPurchaseHandle");

		purchaseNameTable.put(
				nativeGetYoumiChannelKey(),
				"com.game.dy.support.purchase.YoumiPurchaseHandle");

		purchaseNameTable.put(
				nativeGetEGameChannelKey(),
				"com.game.dy.support.purchase.EGamePurchaseHandle");

		purchaseNameTable.put(
				nativeGetMMYouXiJiDiChannelKey(),
				"com.game.dy.support.purchase.MMYouXiJiDiPurchaseHandle");

		purchaseInfos = new ArrayList();

		onInit();
	}

	private static final void onInit() {

		Set keySet = purchaseNameTable.keySet();
		// Hashtable order is unspecified, so the handle inits run in no fixed order; a failing
		// init is printed and the rest still run.
		for (Iterator i = keySet.iterator(); i.hasNext();) {
			Integer key = (Integer) i.next();
			try {
				Class clazz = Class.forName((String) purchaseNameTable
						.get(key));
				// Looks up a public no-argument init method; passing null to invoke works because
				// that method is static.
				Method method = clazz.getMethod("init");
				method.invoke(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static final void openPayForChannel(int channelID) {
		purchaseInfos.clear();

		float price = nativeGetTotalProductPrice();
		String productname = nativeGetProductName();

		int alipayChannelID = nativeGetAlixPayChannelKey();
		int mmpayChannelID = nativeGetMMPayChannelKey();
		int mmyouxiChannelID = nativeGetMMYouXiJiDiChannelKey();
		int upayChannelID = nativeGetUPayChannelKey();
		int weiyunpayChannelID = nativeGetWeiYunChannelKey();
		int youmiChannelID = nativeGetYoumiChannelKey();
		int egameChannelID = nativeGetEGameChannelKey();

		// Channels are tested in this fixed order, so when several match, Alipay is listed first
		// in the dialog.
		if (matchChannelID(channelID, alipayChannelID)) {
			DYPurchaseInfo info = new DYPurchaseInfo(alipayChannelID, price,
					"支付宝", productname);
			purchaseInfos.add(info);
		}

		if (matchChannelID(channelID, mmpayChannelID)) {
			DYPurchaseInfo info = new DYPurchaseInfo(mmpayChannelID, price,
					"话费支付", productname);
			purchaseInfos.add(info);
		}

		if (matchChannelID(channelID, mmyouxiChannelID)) {
			DYPurchaseInfo info = new DYPurchaseInfo(mmyouxiChannelID, price,
					"话费支付", productname);
			purchaseInfos.add(info);
		}

		if (matchChannelID(channelID, upayChannelID)) {
			DYPurchaseInfo info = new DYPurchaseInfo(upayChannelID, price,
					"话费支付", productname);
			purchaseInfos.add(info);
		}

		if (matchChannelID(channelID, weiyunpayChannelID)) {
			DYPurchaseInfo info = new DYPurchaseInfo(weiyunpayChannelID,
					price, "话费支付", productname);
			purchaseInfos.add(info);
		}

		if (matchChannelID(channelID, youmiChannelID)) {
			DYPurchaseInfo info = new DYPurchaseInfo(youmiChannelID, price,
					"话费支付", productname);
			purchaseInfos.add(info);
		}

		if (matchChannelID(channelID, egameChannelID)) {
			DYPurchaseInfo info = new DYPurchaseInfo(egameChannelID, price,
					"话费支付", productname);
			purchaseInfos.add(info);
		}

		Message msg = new Message();
		// Zero matches also take the dialog branch, which then shows no buttons.
		if (purchaseInfos.size() == 1) {
			msg.what = DYConstan.PURCHASE_PRODUCT_TAG;
		} else {
			msg.what = DYConstan.SHOW_PURCHASE_DIALOG_TAG;
		}

		handler.sendMessage(msg);

	}

	public static final void showPurchaseDialog() {

		PurchaseDialog pv = new PurchaseDialog();
		pv.initChannels();
		for (int i = 0; i < purchaseInfos.size(); ++i) {
			pv.addChannel(
					(DYPurchaseInfo) purchaseInfos.get(i));
		}
		pv.show();

	}

	static public native String nativeGetProductName();

	static public native float nativeGetTotalProductPrice();

	static public native String nativeGetProductDesc();

	static public native void nativeWillPayProduct(
			String orderno, int payType);

	static public native void nativeDidPayProductSuccess(
			String orderno, int payType);

	static public native void nativeDidPayProductFail(String orderno,
			int payType, String errmsg);

	static public native int nativeGetWeiYunChannelKey();

	static public native String nativeGetWeiYunPayCode();

	static public native String nativeGetWeiYunOrderNo();

	static public native int nativeGetAlixPayChannelKey();

	static public native String nativeGetAliPayInfo();

	static public native int nativeGetMMPayChannelKey();

	static public native String nativeGetMMPayCode();

	static public native int nativeGetMMYouXiJiDiChannelKey();

	static public native String nativeGetMMYouXiJiDiPayCode();

	static public native int nativeGetUPayChannelKey();

	static public native String nativeGetUPayOrderNo();

	static public native int nativeGetYoumiChannelKey();

	static public native String nativeGetYouMiOrderNo();

	static public native boolean nativeCheckYouMiOrderNo(String orderno);

	static public native int nativeGetEGameChannelKey();

	static public native String nativeGetEGamePayCode();

}
