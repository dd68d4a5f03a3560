/*
 * Drives DYPurchaseManager.openPayForChannel with a bit mask of channels and reads what each
 * payment sends to the game: the will-pay call with the order number, then success or failure with
 * the same number and channel. Billing answers come from static codes on the billing classes and a
 * system property, reset after every test so one test's setup can't leak into the next.
 */
package com.game.dy.support.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.util.Base64;
import android.widget.Button;
import android.widget.ListView;

import cn.cmgame.billing.api.GameInterface;

import com.game.dy.support.GameTestCase;
import com.game.dy.support.ext.DYExtUtils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import stub.game.SecurePayService;

public class DYPurchaseManagerTest extends GameTestCase {

	@After
	public void resetBilling() {
		// Defaults restored: the failing cases below rely on 2 and 401 when they set nothing.
		GameInterface.billingCode = 2;
		Purchase.billingCode = 401;
		System.clearProperty("game.aliPayInfo");
	}

	/** The order number the game was told of, after checking the will-pay call's channel. */
	private static String willPay(int channel) throws InterruptedException {
		String call = nextCall();
		assertTrue(call, call.startsWith("nativeWillPayProduct(") && call.endsWith(", " + channel + ")"));
		// From nativeWillPayProduct(123, 4) this returns 123: the text between the opening bracket
		// and the last comma.
		return call.substring("nativeWillPayProduct(".length(), call.lastIndexOf(','));
	}

	@Test
	public void oneMatchingChannelPaysAtOnce() throws InterruptedException {
		GameInterface.billingCode = 1;
		// 128 matches no channel, so only channel 4 is left and it pays at once without a dialog.
		DYPurchaseManager.openPayForChannel(4 | 128);
		String orderNo = willPay(4);
		// A generated number: 12 date-time digits plus 4 sequence digits.
		assertEquals(16, orderNo.length());
		assertCalls("nativeDidPayProductSuccess(" + orderNo + ", 4)");
	}

	@Test
	public void severalChannelsShowTheDialog() throws InterruptedException {
		// Two matching channels show the dialog with one button each; index 1 is channel 4.
		DYPurchaseManager.openPayForChannel(1 | 4);
		idle();
		PurchaseDialog dialog = (PurchaseDialog) ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(com.dy.game.lib.R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		Button mmGameBase = (Button) list.getAdapter().getView(1, null, list);
		assertEquals("话费支付", mmGameBase.getText().toString());
		GameInterface.billingCode = 3;
		mmGameBase.performClick();
		String orderNo = willPay(4);
		// Billing code 3 is reported as failure with the cancel message, after the will-pay call.
		assertCalls("nativeDidPayProductFail(" + orderNo + ", 4, 取消支付)");
		// Picking a channel dismisses the dialog.
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void maskMatchingNoChannelPaysNothing() throws InterruptedException {
		// No matching channel still opens the dialog, empty, and nothing reaches the game.
		DYPurchaseManager.openPayForChannel(128);
		idle();
		PurchaseDialog dialog = (PurchaseDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isEmpty());
		assertCalls();
	}

	@Test
	public void mmBillingInitsOnFirstPayThenOrders() throws InterruptedException {
		// Channel 2: the default code 401 fails, then 102 succeeds, each attempt under its own
		// order number.
		DYPurchaseManager.openPayForChannel(2);
		String first = willPay(2);
		assertCalls("nativeDidPayProductFail(" + first + ", 2, 支付失败)");
		Purchase.billingCode = 102;
		DYPurchaseManager.openPayForChannel(2);
		String second = willPay(2);
		assertCalls("nativeDidPayProductSuccess(" + second + ", 2)");
	}

	@Test
	public void mmGameBaseBillingReadsItsCodes() throws InterruptedException {
		DYPurchaseManager.openPayForChannel(4);
		String orderNo = willPay(4);
		// Channel 4's default code 2 is reported as failure.
		assertCalls("nativeDidPayProductFail(" + orderNo + ", 4, 支付失败)");
	}

	private SecurePayService installSecurePay() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.alipay.android.app";
		// Registers the secure-pay package and binds its service name to SecurePayService, which
		// records the order info it gets in lastInfo and replies with answer.
		shadowOf(activity.getPackageManager()).installPackage(info);
		SecurePayService service = new SecurePayService();
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.alipay.android.app", "com.alipay.android.app.MspService"), service);
		return service;
	}

	@Test
	public void alipayPaysThroughTheSecurePayApp() throws Exception {
		DYPurchaseManager.openPayForChannel(1);
		// Without the secure-pay app nothing reaches the game, not even a will-pay call.
		assertCalls();

		SecurePayService service = installSecurePay();
		DYPurchaseManager.openPayForChannel(1);
		// With no game.aliPayInfo set, the order is DY0001 and the default reply fails.
		assertCalls("nativeWillPayProduct(DY0001, 1)", "nativeDidPayProductFail(DY0001, 1, 支付失败)");
		assertTrue(service.lastInfo.startsWith("out_trade_no=\"DY0001\""));

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
		// game.aliPayInfo carries the order id, the public half of the key pair and the order info
		// as JSON; the reply below is signed with the private half.
		System.setProperty("game.aliPayInfo", "{\"req_id\":\"DY0002\",\"req_key\":\"" + publicKey
				+ "\",\"req_info\":\"out_trade_no=\\\"DY0002\\\"\"}");
		String content = "out_trade_no=\"DY0002\"&success=\"true\"";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(content.getBytes("utf-8"));
		String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
		// The result block in the form ResultChecker reads: signed content, then &sign_type=, then
		// the quoted &sign= value.
		service.answer = "resultStatus={9000};memo={};result={" + content + "&sign_type=\"RSA\"&sign=\"" + sign + "\"}";
		DYPurchaseManager.openPayForChannel(1);
		assertCalls("nativeWillPayProduct(DY0002, 1)", "nativeDidPayProductSuccess(DY0002, 1)");

		// Changing the order number after signing breaks the signature, so the reply fails with
		// the sign-check message under the requested order id.
		service.answer = service.answer.replace("DY0002\"&", "DY0003\"&");
		DYPurchaseManager.openPayForChannel(1);
		assertCalls("nativeWillPayProduct(DY0002, 1)", "nativeDidPayProductFail(DY0002, 1, 验签失败)");

		// A success status with no signature fails the sign check as well.
		service.answer = "resultStatus={9000};memo={};result={" + content + "}";
		DYPurchaseManager.openPayForChannel(1);
		assertCalls("nativeWillPayProduct(DY0002, 1)", "nativeDidPayProductFail(DY0002, 1, 验签失败)");

		// Empty settings: no will-pay call, and the failure is reported with a null order number.
		System.setProperty("game.aliPayInfo", "");
		DYPurchaseManager.openPayForChannel(1);
		assertCalls("nativeDidPayProductFail(null, 1, 支付失败)");
	}

	@Test
	public void moreGamesAndExit() {
		DYExtUtils.moreGame();
		// The last entry shown is the more-games screen.
		assertEquals("moreGames", GameInterface.shown.get(GameInterface.shown.size() - 1));
		DYExtUtils.onExitGame();
		// Exiting kills the app's own process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
