/*
 * Asks the package manager for the secure-pay package's info; any installed version counts, and a
 * missing package returns false instead of throwing.
 */
package com.game.dy.support.purchase.alipay.pay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the Alipay secure-pay app is installed on the phone.
 */
public class MobileSecurePayHelper {

	/**
	 * Also the package that MobileSecurePayer binds to.
	 */
	static final String SECURE_PAY_PACKAGE = "com.alipay.android.app";

	private Context mContext;

	public MobileSecurePayHelper(Context context) {
		mContext = context;
	}

	public boolean detectMobile_sp() {
		try {
			mContext.getPackageManager().getPackageInfo(SECURE_PAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
