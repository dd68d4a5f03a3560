/*
 * Pays through the MM purchase SDK. The first pay initializes the SDK and places the order from
 * onInitFinish; later pays order at once, since hasInit is shared by all instances.
 * onBillingFinish then reports the outcome.
 */
package com.game.dy.support.purchase;

import android.content.Context;

import com.game.dy.support.DYSupportActivity;
import com.game.dy.support.DYUtils;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MMPurchaseHandle extends DYPurchaseHandle implements
		OnPurchaseListener {

	public MMPurchaseHandle(DYPurchaseInfo info) {
		super(info);
	}

	/**
	 * Set only by onInitFinish; while it is false, every pay starts SDK initialization again.
	 */
	private static boolean hasInit = false;

	private void payImp() {
		String pid = DYPurchaseManager.nativeGetMMPayCode();
		// A missing pay code ends the payment without reporting a failure.
		if (pid != null && !"".equals(pid)) {
			try {
				Context ctx = DYSupportActivity.getInstance();
				String orderId = Purchase.getInstance().order(ctx, pid, this);
				setOrderNo(orderId);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public static final void init() {
		Purchase.getInstance().setAppInfo("YOUR_MM_APP_ID",
				"YOUR_MM_APP_KEY");
	}

	@Override
	public void pay() {
		if (!hasInit) {
			DYUtils.showActivityIndicator("提示", "处理中,请等待...", false);
			try {
				Context ctx = DYSupportActivity.getInstance();
				Purchase.getInstance()
						.init(ctx, this);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Hides the indicator as soon as init returns; onInitFinish hides it again.
				DYUtils.cancelActivityIndicator();
			}

		} else
			payImp();

	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap map) {
		// Only codes 102 and 104 count as success; every other code fails the payment.
		if (code == 102 || code == 104) {
			didPaySuccess();
		} else {
			didPayFail("支付失败");
		}
	}

	@Override
	public void onInitFinish(int code) {
		// The order is placed whatever init code is returned.
		hasInit = true;
		DYUtils.cancelActivityIndicator();

		payImp();

	}

	@Override
	public void onQueryFinish(int code, HashMap map) {

	}

	@Override
	public void onUnsubscribeFinish(int code) {

	}

}
