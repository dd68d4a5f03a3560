/*
 * Routes game requests to offer-wall adapters by numeric provider id. init creates a Handler on
 * the calling thread and a table mapping ids from native getters to adapter class names, then runs
 * onInit on every adapter that loads. The send methods put the request kind in what, the id in
 * arg1 and any points in arg2. handleMessage resolves the adapter through getOffer and calls the
 * matching DYOfferHandle method on the Handler's thread. Adapters report earned points through
 * postOfferGotEarnPoint, which reaches native code via the activity's runOnGLThread.
 */
package com.game.dy.support.offer;

import android.os.Handler;
import android.os.Message;

import com.game.dy.support.DYConstan;
import com.game.dy.support.DYSupportActivity;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

public class DYOfferManager {
	/**
	 * Boxed provider id to fully qualified adapter class name; it is a raw type, so getOffer casts
	 * values to String.
	 */
	private static Hashtable offersNameTable;

	/**
	 * Created in init, so init must run before any send method. A no-argument Handler binds to the
	 * calling thread's Looper, and its constructor throws if that thread has none.
	 */
	private static Handler handler;

	public static final void init() {
		// 1083 加载, 1084 弹出, 1085 积分墙, 1086 查询积分, 1087 扣除积分
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// An id with no entry or no loadable class gives null, and the message is dropped.
				DYOfferHandle offer = getOffer(msg.arg1);
				if (offer == null)
					return;

				switch (msg.what) {
				case DYConstan.LOAD_OFFER_TAG:
					offer.loadOffer();
					break;
				case DYConstan.OPEN_POPUP_OFFER_TAG:
					offer.openPopupOffer();
					break;
				case DYConstan.OPEN_COMMON_OFFER_TAG:
					offer.openCommonOffer();
					break;
				case DYConstan.FETCH_POINTS_TAG:
					offer.fetchPoints();
					break;
				case DYConstan.SPEND_POINTS_TAG:
					// Only the spend request carries a value in arg2.
					offer.spendPoints(msg.arg2);
					break;
				}
			}
		};

		offersNameTable = new Hashtable();

		// If two native getters return the same id, the later put replaces the earlier class name.
		offersNameTable.put(nativeGetDianJinID(),
				"com.game.dy.support.offer.DianJinOfferHandle");
		offersNameTable.put(nativeGetYouMiID(),
				"com.game.dy.support.offer.YouMiOfferHandle");
		offersNameTable.put(nativeGetJuZiID(),
				"com.game.dy.support.offer.JuZiOfferHandle");
		offersNameTable.put(nativeGetQuMiID(),
				"com.game.dy.support.offer.QuMiOfferHandle");
		offersNameTable.put(nativeGetWapsID(),
				"com.game.dy.support.offer.WapsOfferHandle");
		offersNameTable.put(nativeGetRenRenID(),
				"com.game.dy.support.offer.RenRenOfferHandle");
		offersNameTable.put(nativeGetDianLeID(),
				"com.game.dy.support.offer.DianLeOfferHandle");
		offersNameTable.put(nativeGetImmobID(),
				"com.game.dy.support.offer.ImmobOfferHandle");

		offersNameTable.put(nativeGetMobiSageID(),
				"com.game.dy.support.offer.MobiSageOfferHandle");
		offersNameTable.put(nativeGetDaoYouDaoID(),
				"com.game.dy.support.offer.DaoYouDaoOfferHandle");
		offersNameTable.put(nativeGetDomobID(),
				"com.game.dy.support.offer.DomobOfferHandle");
		offersNameTable.put(nativeGetTapjoyID(),
				"com.game.dy.support.offer.TapjoyOfferHandle");
		offersNameTable.put(nativeGet4399ID(),
				"com.game.dy.support.offer.Ad4399OfferHandle");

		// Runs only after the table is filled, because onInit walks its keys.
		onInit();
	}

	/**
	 * Returns at once; the adapter's loadOffer runs later on the Handler's thread, and the other
	 * send methods work the same way.
	 */
	public static final void loadOffer(int id) {
		Message msg = new Message();
		msg.what = DYConstan.LOAD_OFFER_TAG;
		msg.arg1 = id;
		handler.sendMessage(msg);
	}

	public static final void openPopupOffer(int id) {
		Message msg = new Message();
		msg.what = DYConstan.OPEN_POPUP_OFFER_TAG;
		msg.arg1 = id;
		handler.sendMessage(msg);
	}

	public static final void openCommonOffer(int id) {
		Message msg = new Message();
		msg.what = DYConstan.OPEN_COMMON_OFFER_TAG;
		msg.arg1 = id;
		handler.sendMessage(msg);
	}

	public static final void fetchOfferPoints(int id) {
		Message msg = new Message();
		msg.what = DYConstan.FETCH_POINTS_TAG;
		msg.arg1 = id;
		handler.sendMessage(msg);
	}

	public static final void spendOfferPoints(int id, int points) {
		Message msg = new Message();
		msg.what = DYConstan.SPEND_POINTS_TAG;
		msg.arg1 = id;
		msg.arg2 = points;
		handler.sendMessage(msg);
	}

	public static final void onInit() {
		// Hashtable key order is not insertion order, so adapters start in no fixed order. Each
		// call has its own try, so one failing adapter does not stop the rest.
		Enumeration en = offersNameTable.keys();
		while (en.hasMoreElements()) {
			Integer key = (Integer) en.nextElement();
			DYOfferHandle offer = getOffer(key);
			if (offer != null) {
				try {
					offer.onInit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static final void onResume() {
		// Same walk as onInit, forwarding onResume.
		Enumeration en = offersNameTable.keys();
		while (en.hasMoreElements()) {
			Integer key = (Integer) en.nextElement();
			DYOfferHandle offer = getOffer(key);
			if (offer != null) {
				try {
					offer.onResume();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static final void onPause() {
		Enumeration en = offersNameTable.keys();
		while (en.hasMoreElements()) {
			Integer key = (Integer) en.nextElement();
			DYOfferHandle offer = getOffer(key);
			if (offer != null) {
				try {
					offer.onPause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static final void onExit() {
		Enumeration en = offersNameTable.keys();
		while (en.hasMoreElements()) {
			Integer key = (Integer) en.nextElement();
			DYOfferHandle offer = getOffer(key);
			if (offer != null) {
				try {
					offer.onExit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Implemented natively; callers pass a provider id as type and the amount earned as points.
	 */
	static native void offerGotEarnPoint(int type, int points);

	/**
	 * The parameters are final so the anonymous Runnable can capture them.
	 */
	public static final void postOfferGotEarnPoint(final int type,
			final int points) {
		DYSupportActivity.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				offerGotEarnPoint(type, points);
			}
		});
	}

	/**
	 * Loads the mapped class and invokes its static no-argument getInstance, so each adapter needs
	 * one that returns a DYOfferHandle. Any failure is swallowed and gives null: no entry (forName
	 * gets null), a class that cannot load, no such method, or a failed cast.
	 */
	static final DYOfferHandle getOffer(int id) {
		Class clazz;
		DYOfferHandle ret = null;
		try {
			clazz = Class.forName((String) offersNameTable.get(id));
			Method method = clazz.getMethod("getInstance");
			ret = (DYOfferHandle) method.invoke(null);
		} catch (Exception e) {

		}
		return ret;
	}

	/**
	 * Each getter asks native code again; the table keys hold the ids as they were when init ran.
	 */
	public static native int nativeGetDianJinID();

	public static native int nativeGetYouMiID();

	public static native int nativeGetJuZiID();

	public static native int nativeGetQuMiID();

	public static native int nativeGetWapsID();

	public static native int nativeGetRenRenID();

	public static native int nativeGetDianLeID();

	public static native int nativeGetImmobID();

	public static native int nativeGetMobiSageID();

	public static native int nativeGetDaoYouDaoID();

	public static native int nativeGetDomobID();

	public static native int nativeGetTapjoyID();

	public static native int nativeGet4399ID();

	public static native int nativeGetMiDiID();

}
