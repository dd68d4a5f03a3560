/*
 * Adapts TapjoyConnect to DYOfferHandle. onInit requests the connection, and every other method
 * goes through getTapjoyConnectInstance. loadOffer asks for a full-screen ad, and a successful
 * response sets a static flag that openPopupOffer checks before showing it. fetchPoints reads the
 * point total, reports it to the game and then spends the same amount, so each fetch hands the
 * whole SDK balance over. Spend results are only logged.
 */
package com.game.dy.support.offer;

import com.game.dy.support.DYLog;
import com.game.dy.support.DYSupportActivity;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

public class TapjoyOfferHandle implements DYOfferHandle,
		TapjoyFullScreenAdNotifier {

	private static TapjoyOfferHandle instance;

	public static TapjoyOfferHandle getInstance() {
		if (instance == null) {
			instance = new TapjoyOfferHandle();
		}
		return instance;
	}

	@Override
	public void onInit() {
		TapjoyConnect.requestTapjoyConnect(DYSupportActivity.getInstance(),
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY");
	}

	@Override
	public void onResume() {
		// Forwards the activity's resume to the SDK session; onPause below forwards pause the same
		// way.
		TapjoyConnect.getTapjoyConnectInstance().appResume();
	}

	@Override
	public void onPause() {
		TapjoyConnect.getTapjoyConnectInstance().appPause();
	}

	@Override
	public void onExit() {

	}

	@Override
	public void loadOffer() {
		TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(this);
	}

	@Override
	public void fetchPoints() {
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(
				new TapjoyNotifier() {
					
					@Override
					public void getUpdatePointsFailed(String error) {
						DYLog.i("getTapPoints error: " + error);
					}
					
					@Override
					public void getUpdatePoints(String currencyName, int pointTotal) {
						DYLog.i(currencyName + ": " + pointTotal);
						// A total of 25 posts 25 to the game, then spendPoints(25) removes them
						// from the SDK.
						DYOfferManager.postOfferGotEarnPoint(
								DYOfferManager.nativeGetTapjoyID(), pointTotal);
						spendPoints(pointTotal);
					}
				});

	}

	@Override
	public void spendPoints(int points) {
		// Results from both callbacks are only logged, so nothing is reported back to the game
		// here.
		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(points,
				new TapjoySpendPointsNotifier() {

					@Override
					public void getSpendPointsResponseFailed(String error) {
						DYLog.i("spendTapPoints error: " + error);
					}

					@Override
					public void getSpendPointsResponse(String currencyName,
							int pointTotal) {
						DYLog.i(currencyName + ": " + pointTotal);
					}
				});

	}

	@Override
	public void openCommonOffer() {
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	@Override
	public void openPopupOffer() {
		// False until getFullScreenAdResponse arrives. Nothing here sets it back, so after one
		// success every later popup calls showFullScreenAd.
		if (getFullScreenAdResponseSuccess) {
			TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
		}
	}

	/**
	 * Static and shared by the singleton; only the ad-response callback sets it.
	 */
	private static boolean getFullScreenAdResponseSuccess = false;

	@Override
	public void getFullScreenAdResponse() {
		getFullScreenAdResponseSuccess = true;
	}

	@Override
	public void getFullScreenAdResponseFailed(int errorCode) {
		DYLog.i("getFullScreenAdResponse error: " + errorCode);
	}

}
