/*
 * Adapts the ygtop AdManager, OffersManager, PointsManager, SmartBannerManager and SpotManager
 * classes to DYOfferHandle. fetchPoints queries the balance, spends all of it and reports it to
 * the game only when that spend succeeds. Loading spots, opening the wall and showing a spot each
 * queue a fetch through DYOfferManager. That fetch runs as a separate Handler message after the
 * current one finishes.
 */
package com.game.dy.support.offer;

import com.game.dy.support.DYSupportActivity;
import com.game.ygtop.AdManager;
import com.game.ygtop.offers.OffersManager;
import com.game.ygtop.offers.PointsManager;
import com.game.ygtop.smart.SmartBannerManager;
import com.game.ygtop.spot.SpotManager;

public class YouMiOfferHandle implements DYOfferHandle {

	private static YouMiOfferHandle instance;

	public static YouMiOfferHandle getInstance() {
		if (instance == null) {
			instance = new YouMiOfferHandle();
		}
		return instance;
	}

	@Override
	public void onInit() {
		DYSupportActivity activity = DYSupportActivity.getInstance();
		AdManager.getInstance(activity).init("YOUR_APP_ID",
				"YOUR_APP_SECRET", false);
		OffersManager.getInstance(activity).onAppLaunch();
		// Earn notifications are off, so this class passes points to the game only from
		// fetchPoints.
		PointsManager.getInstance(activity).setEnableEarnPointsNotification(
				false);
		SmartBannerManager.init(activity);
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {
	}

	@Override
	public void onExit() {
		OffersManager.getInstance(DYSupportActivity.getInstance()).onAppExit();

	}

	@Override
	public void loadOffer() {
		DYSupportActivity activity = DYSupportActivity.getInstance();
		SpotManager.getInstance(activity).loadSpotAds();
		DYOfferManager.fetchOfferPoints(DYOfferManager.nativeGetYouMiID());
	}

	@Override
	public void fetchPoints() {
		DYSupportActivity activity = DYSupportActivity.getInstance();
		int pointEarned = PointsManager.getInstance(activity).queryPoints();

		// A balance of zero or less posts nothing. With 15, spendPoints(15) must return true
		// before 15 is posted; if the spend fails, the points stay in the SDK for the next fetch.
		if (pointEarned > 0) {
			if (PointsManager.getInstance(activity).spendPoints(pointEarned)) {
				DYOfferManager.postOfferGotEarnPoint(
						DYOfferManager.nativeGetYouMiID(), pointEarned);
			}
		}
	}

	@Override
	public void spendPoints(int points) {
		DYSupportActivity activity = DYSupportActivity.getInstance();
		// The boolean result is ignored here, and nothing is posted to the game.
		PointsManager.getInstance(activity).spendPoints(points);
	}

	@Override
	public void openCommonOffer() {
		DYSupportActivity activity = DYSupportActivity.getInstance();
		OffersManager.getInstance(activity).showOffersWall();
		DYOfferManager.fetchOfferPoints(DYOfferManager.nativeGetYouMiID());
	}

	@Override
	public void openPopupOffer() {
		DYSupportActivity activity = DYSupportActivity.getInstance();
		SpotManager.getInstance(activity).showSpotAds(activity);
		DYOfferManager.fetchOfferPoints(DYOfferManager.nativeGetYouMiID());
	}

}
