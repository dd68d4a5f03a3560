package com.game.dy.support.offer;

import com.dlnetwork.a;
import com.dlnetwork.aa;
import com.dlnetwork.y;
import com.game.dy.support.DYSupportActivity;

/**
 * DianLe handler: opening the wall queues a spend of 1 point, and its success callback drives the
 * reporting.
 */
public class DianLeOfferHandle implements DYOfferHandle, aa, y {

	private static DianLeOfferHandle instance;

	// Set by openCommonOffer, so that only the spend it queues reports the balance to the game.
	private boolean balanceSpendQueued;

	// Takes the answer to a spend that reports nothing to the game.
	private static final aa IGNORE_SPEND = new aa() {
		@Override
		public void spendMoneySuccess(long points) {
		}

		@Override
		public void spendMoneyFailed(String msg) {
		}
	};

	public static DianLeOfferHandle getInstance() {
		if (instance == null) {
			instance = new DianLeOfferHandle();
		}
		return instance;
	}

	@Override
	public void onInit() {
		a.a(DYSupportActivity.getInstance(),
				"YOUR_APP_ID");
		a.b("com.dlnetwork.DianleOfferActivity");
		a.a("com.dlnetwork.DianleOfferHelpService");
	}

	public void onResume() {

	}

	public void onPause() {
	}

	public void onExit() {

	}

	@Override
	public void loadOffer() {

	}

	@Override
	public void fetchPoints() {
		a.a(DYSupportActivity.getInstance(), this);
	}

	@Override
	public void spendPoints(int points) {
		// A spend that the game asks for credits nothing; what is left stays for the next wall.
		aa listener = balanceSpendQueued ? this : IGNORE_SPEND;
		balanceSpendQueued = false;
		a.a(DYSupportActivity.getInstance(), points, listener);

	}

	@Override
	public void openCommonOffer() {
		a.a(DYSupportActivity.getInstance());
		balanceSpendQueued = true;
		// Goes through the manager's Handler, so spendPoints(1) runs after this call returns.
		DYOfferManager.spendOfferPoints(DYOfferManager.nativeGetDianLeID(), 1);
	}

	@Override
	public void openPopupOffer() {
	}

	@Override
	public void spendMoneyFailed(String msg) {
	}

	@Override
	public void spendMoneySuccess(long points) {
		// The game is credited the callback value plus one, to cover the 1 point queued by
		// openCommonOffer. For example, 49 is reported as 50. The callback value alone is then
		// passed on with a listener that does nothing.
		if (points >= 0) {
			DYOfferManager
					.postOfferGotEarnPoint(DYOfferManager.nativeGetDianLeID(),
							(int) points + 1);
			a.a(DYSupportActivity.getInstance(), (int) points, IGNORE_SPEND);

		}
	}

	@Override
	public void getTotalMoneySuccessed(String msg, long moneys) {

	}

	@Override
	public void getTotalMoneyFailed(String msg) {

	}
}
