package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the MM billing SDK: its answers.
 */
public interface OnPurchaseListener {
	public void onBeforeApply();

	public void onAfterApply();

	public void onBeforeDownload();

	public void onAfterDownload();

	public void onInitFinish(int code);

	public void onBillingFinish(int code, HashMap map);

	public void onQueryFinish(int code, HashMap map);

	public void onUnsubscribeFinish(int code);
}
