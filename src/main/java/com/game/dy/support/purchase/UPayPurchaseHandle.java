/*
 * Handle built for the UPay key; it implements ActivityResultListener, but init, pay and
 * onActivityResult do nothing.
 */
package com.game.dy.support.purchase;

import android.content.Intent;

import com.game.dy.support.ActivityResultListener;

public class UPayPurchaseHandle extends DYPurchaseHandle implements
		ActivityResultListener {
	
	public UPayPurchaseHandle(DYPurchaseInfo info) {
		super(info);

	}

	public static final void init() {

	}

	public void pay() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
