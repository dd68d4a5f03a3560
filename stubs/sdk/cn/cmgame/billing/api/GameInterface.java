package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for China Mobile's game billing SDK: billing is answered on the main thread, unpaid
 * (code 2) unless a test sets billingCode; the exit prompt is confirmed by the player; the more
 * games page is recorded.
 */
public class GameInterface {

	public static int billingCode = 2;

	public static final List<String> shown = new ArrayList<String>();

	public interface IPayCallback {
		public void onResult(int code, String msg, Object obj);
	}

	public interface GameExitCallback {
		public void onConfirmExit();

		public void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
	}

	/**
	 * No payment screen appears here, unlike the billing SDK, which asks the player first.
	 */
	public static void doBilling(Context context, boolean useSms, boolean repeated,
			String payCode, String orderNo, final IPayCallback callback) {
		final int code = billingCode;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(code, "", null);
			}
		});
	}

	public static void viewMoreGames(Context context) {
		shown.add("moreGames");
	}

	/**
	 * Confirms at once; the billing SDK shows an exit dialog first.
	 */
	public static void exit(Context context, GameExitCallback callback) {
		callback.onConfirmExit();
	}
}
