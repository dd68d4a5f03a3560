/*
 * Runs an Alipay payment through the mobile secure pay client. pay first checks that the client is
 * present. A background task then fetches order data from native code, parses it, and hands its
 * req_info to MobileSecurePayer. The payer's result comes back to mHandler as message 1, where the
 * result string must pass the signature check and carry a "9000" status before success is
 * reported. handlePayData also stores the order number and replaces the shared
 * PartnerConfig.RSA_ALIPAY_PUBLIC key, so it must run before the result is checked.
 */
package com.game.dy.support.purchase;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.game.dy.support.DYSupportActivity;
import com.game.dy.support.DYUtils;
import com.game.dy.support.purchase.alipay.pay.MobileSecurePayHelper;
import com.game.dy.support.purchase.alipay.pay.MobileSecurePayer;
import com.game.dy.support.purchase.alipay.pay.PartnerConfig;
import com.game.dy.support.purchase.alipay.pay.ResultChecker;

import org.json.JSONObject;

public class AlixpayPruchaseHandle extends DYPurchaseHandle {

	public AlixpayPruchaseHandle(DYPurchaseInfo info) {
		super(info);
	}

	/**
	 * 解析支付数据，返回req_info并设置订单号
	 */
	private String handlePayData(String data) {
		// Returns "" for null or empty input, null when parsing fails, and req_info otherwise;
		// payImp treats both "" and null as a failed payment.
		String ret = "";
		if (data != null && !"".equals(data)) {
			ret = null;
			try {
				JSONObject jsonObj = new JSONObject(data);
				String req_id = jsonObj.getString("req_id");// 第三方订单号
				String req_key = jsonObj.getString("req_key");// 签名公匙
				String req_info = jsonObj.getString("req_info");// 验签信息
				ret = req_info;

				setOrderNo(req_id);
				// This is a static field, so the key set here applies to every later Alipay
				// payment until the next order replaces it.
				PartnerConfig.RSA_ALIPAY_PUBLIC = req_key;// 重新设置签名调用对应帐号验签
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public static final void init() {

	}

	/**
	 * Created together with the object, so it delivers messages on the looper of the thread that
	 * constructs the handle.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {

				String result = (String) msg.obj;// 获得返回参数
				switch (msg.what) {
				case 1:
					try {
						// Takes the text between "resultStatus={" and "};memo=", so
						// "resultStatus={9000};memo=..." gives "9000"; any exception here,
						// including one from a malformed string, ends in didPayFail.
						String resultStatus = result.substring(result
								.indexOf("resultStatus=")
								+ "resultStatus={".length(),
								result.indexOf("};memo="));
						ResultChecker resultChecker = new ResultChecker(
								result);
						int retVal = resultChecker.checkSign();
						// The signature is checked first, so a checkSign value of 1 fails the
						// payment even when the status is 9000.
						if (retVal == 1) {// 验签失败
							didPayFail("验签失败");
						} else // 验签成功。验签成功后再判断交易状态码
						if ("9000".equals(resultStatus)) {
							didPaySuccess();
						} else {
							didPayFail("支付失败");
						}

					} catch (Exception e) {
						e.printStackTrace();
						didPayFail("支付失败");
					}
					break;
				default:
					break;
				}

				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	final void payImp() {
		try {
			// start pay for this order.
			String res_data = DYPurchaseManager.nativeGetAliPayInfo();
			String req_info = this.handlePayData(res_data);
			if (req_info != null && !"".equals(req_info)) {
				MobileSecurePayer msp = new MobileSecurePayer();
				// Request code 1 matches the only case in mHandler that parses a result.
				msp.pay(req_info, mHandler,
						1, DYSupportActivity.getInstance(), 0);
			} else {
				didPayFail("支付失败");
			}
		} catch (Exception e) {
			didPayFail("支付失败");
		}

	}

	public void pay() {

		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(
				DYSupportActivity.getInstance());
		boolean isMobile_spExist = mspHelper.detectMobile_sp();
		// Without the client, pay returns without reporting a failure.
		if (!isMobile_spExist)
			return;
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				DYUtils.showActivityIndicator("提示", "处理中,请等待...", false);
				payImp();
				DYUtils.cancelActivityIndicator();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

			}

			@Override
			protected void onCancelled() {
			}

		}.execute();
	}

	public static class AlixOnCancelListener implements
			DialogInterface.OnCancelListener {
		Activity mcontext;

		public AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

}
