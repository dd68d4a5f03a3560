/*
 * Adapts OManager to DYOfferHandle. onInit creates the static manager and registers the singleton
 * for point checks, consumption and wall events, and every later call uses that manager. Opening
 * the wall saves the activity's requested orientation; closing it restores that orientation and
 * checks points. A successful check reports the value to the game and consumes it from the SDK.
 */
package com.game.dy.support.offer;

import cn.o.data.OErrorInfo;
import cn.o.data.OManager;

import com.game.dy.support.DYSupportActivity;

public class DomobOfferHandle implements DYOfferHandle,
		OManager.CheckPointsListener, OManager.AddWallListener, OManager.ConsumeListener {

	private static DomobOfferHandle instance;

	private static OManager domobManager;

	/**
	 * Requested orientation saved by openCommonOffer and put back by onAddWallClose.
	 */
	private static int oldOrientation;

	public static DomobOfferHandle getInstance() {
		if (instance == null) {
			instance = new DomobOfferHandle();
		}
		return instance;
	}

	@Override
	public void onInit() {
		// Setup exceptions are printed here and do not reach DYOfferManager's own catch.
		try {
			DYSupportActivity activity = DYSupportActivity.getInstance();
			domobManager = new OManager(activity, "YOUR_PUBLISHER_ID");
			domobManager.setCheckPointsListener(DomobOfferHandle.getInstance());
			domobManager.setConsumeListener(DomobOfferHandle.getInstance());
			domobManager.setAddWallListener(DomobOfferHandle.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {
	}

	@Override
	public void onExit() {
	}

	@Override
	public void loadOffer() {

	}

	@Override
	public void fetchPoints() {
		domobManager.checkPoints();
	}

	@Override
	public void spendPoints(int points) {
		domobManager.consumePoints(points);
	}

	@Override
	public void openCommonOffer() {
		oldOrientation = DYSupportActivity.getInstance()
				.getRequestedOrientation();
		domobManager.loadOfferWall();
	}

	@Override
	public void openPopupOffer() {

	}

	@Override
	public void onAddWallClose() {
		DYSupportActivity activity = DYSupportActivity.getInstance();
		int newOrientation = activity.getRequestedOrientation();
		// Resets the orientation only when the wall changed it.
		if (newOrientation != oldOrientation) {
			activity.setRequestedOrientation(oldOrientation);
		}
		// Checking again here makes points earned on the wall arrive in onCheckPointsSucess.
		domobManager.checkPoints();
	}

	@Override
	public void onAddWallFailed(OErrorInfo error) {

	}

	@Override
	public void onAddWallSucess() {

	}

	@Override
	public void onCheckPointsFailed(OErrorInfo error) {

	}

	@Override
	public void onCheckPointsSucess(int curPoints, int ioPoints) {
		// The first argument is both posted and consumed: with 40, the game is credited 40 and
		// consumePoints(40) follows.
		DYOfferManager.postOfferGotEarnPoint(
				DYOfferManager.nativeGetDomobID(), curPoints);
		domobManager.consumePoints(curPoints);
	}

	@Override
	public void onConsumeFailed(OErrorInfo error) {
	}

	@Override
	public void onConsumeSucess(int curPoints, int ioPoints,OManager.ConsumeStatus status) {
	}

}
