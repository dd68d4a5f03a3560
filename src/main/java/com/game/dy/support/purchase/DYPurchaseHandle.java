/*
 * Subclasses carry out one payment in pay() and report through protected steps: setOrderNo or
 * generateOrderNo first, then didPaySuccess or didPayFail. Each step posts a Runnable, so the
 * native calls run on the GL thread rather than the caller's. The number kept in orderNo is what
 * the later report carries, so a report made before any number was set passes null as the order
 * number.
 */
package com.game.dy.support.purchase;

import com.game.dy.support.DYSupportActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the payment channels. DYPurchaseManager builds one with its DYPurchaseInfo and calls
 * pay(); the result reaches native code on the GL thread with the order number and the channel's
 * key as pay type.
 */
public abstract class DYPurchaseHandle {

	/**
	 * Shared by every handle in the process, so two orders made within the same second still
	 * differ in their last four digits.
	 */
	private static final AtomicInteger orderSeq = new AtomicInteger();

	private final DYPurchaseInfo info;

	private String orderNo;

	public DYPurchaseHandle(DYPurchaseInfo info) {
		this.info = info;
	}

	public abstract void pay();

	/**
	 * The order number is known: the game is told that this order will be paid.
	 */
	protected void setOrderNo(final String orderNo) {
		this.orderNo = orderNo;
		// Read now, on the calling thread, so the Runnable carries this purchase's channel.
		final int payType = info.getChannel();
		DYSupportActivity.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				DYPurchaseManager.nativeWillPayProduct(orderNo, payType);
			}
		});
	}

	/**
	 * A new 16-digit order number (time to the second and a sequence), set as this purchase's.
	 */
	protected String generateOrderNo() {
		// 12 digits from yyMMddHHmmss plus the counter mod 10000, zero-padded to 4: counter 7
		// gives suffix 0007 and counter 10003 gives 0003, so 16 digits in all.
		String no = new SimpleDateFormat("yyMMddHHmmss").format(new Date())
				+ String.format("%04d", orderSeq.incrementAndGet() % 10000);
		setOrderNo(no);
		return no;
	}

	protected void didPaySuccess() {
		// Copied before posting, so the Runnable keeps this number even if the field changes
		// before it runs.
		final String no = orderNo;
		final int payType = info.getChannel();
		DYSupportActivity.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				DYPurchaseManager.nativeDidPayProductSuccess(no, payType);
			}
		});
	}

	protected void didPayFail(final String errmsg) {
		final String no = orderNo;
		final int payType = info.getChannel();
		DYSupportActivity.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				DYPurchaseManager.nativeDidPayProductFail(no, payType, errmsg);
			}
		});
	}
}
