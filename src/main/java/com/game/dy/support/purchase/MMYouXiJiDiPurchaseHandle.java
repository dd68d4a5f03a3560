/*
 * Bills through the GameInterface SDK using a native pay code and a generated order number, then
 * maps the callback's code to success or failure.
 */
package com.game.dy.support.purchase;

import cn.cmgame.billing.api.GameInterface;

import com.game.dy.support.DYSupportActivity;

public class MMYouXiJiDiPurchaseHandle extends DYPurchaseHandle implements
		GameInterface.IPayCallback {

	public MMYouXiJiDiPurchaseHandle(DYPurchaseInfo info) {
		super(info);
	}

	public static final void init() {
		GameInterface.initializeApp(DYSupportActivity.getInstance());
	}

	@Override
	public void pay() {
		String paycode = DYPurchaseManager.nativeGetMMYouXiJiDiPayCode();

		// An empty pay code skips billing without reporting a failure.
		if (paycode != null && paycode.length() > 0) {
			String orderNo = generateOrderNo();
			GameInterface.doBilling(DYSupportActivity.getInstance(), true,
					true, paycode, orderNo, this);

		}
	}

	public void onResult(int code, String msg, Object obj) {
		// Code 3 fails with the cancel message; any code other than 1 or 3 fails with the general
		// message.
		if (code == 1) {
			didPaySuccess();
		} else if (code == 3) {
			didPayFail("取消支付");
		} else {
			didPayFail("支付失败");
		}
	}

}
