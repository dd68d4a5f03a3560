package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for the MM billing SDK: answers on the main thread, as the SDK does after its own
 * work. An order is answered unpaid (code 401) unless a test sets billingCode.
 */
public class Purchase {

	public static int billingCode = 401;

	private static Purchase instance;
	private static int orderCount;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(100);
			}
		});
	}

	/**
	 * No payment dialog here, unlike the SDK; the answer's map is always empty, where the SDK
	 * fills in order details.
	 */
	public String order(Context context, String payCode, final OnPurchaseListener listener) {
		final int code = billingCode;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(code, new HashMap());
			}
		});
		return "MM" + payCode + "-" + (++orderCount);
	}
}
