/*
 * Adapts SsjjAdsManager, SsjjPauseScreenManager and SsjjOffersManager to DYOfferHandle as a lazily
 * created singleton. fetchPoints asks for a zero change, and the resulting balance arrives in
 * onPointsChange. That callback reports any new positive balance to the game and then spends the
 * same amount out of the SDK.
 */
package com.game.dy.support.offer;

import com.game.dy.support.DYSupportActivity;
import com.unionsy.sdk.OnSsjjAdsListener;
import com.unionsy.sdk.SsjjAdsManager;
import com.unionsy.sdk.SsjjPauseScreenManager;
import com.unionsy.sdk.offers.OnPointsChangeListener;
import com.unionsy.sdk.offers.SsjjOffersManager;

public class Ad4399OfferHandle implements DYOfferHandle, OnSsjjAdsListener,
		OnPointsChangeListener {

	private static Ad4399OfferHandle instance;

	/**
	 * Makes loadOffer preload the pause screen at most once per instance; later calls do nothing.
	 */
	private boolean hasLoadAd = false;
	/**
	 * Last positive balance seen in onPointsChange, so a repeat callback with the same balance is
	 * neither reported nor spent again.
	 */
	private int curTotalPoints = 0;

	public static Ad4399OfferHandle getInstance() {
		if (instance == null) {
			instance = new Ad4399OfferHandle();
		}
		return instance;
	}

	@Override
	public void onInit() {
		SsjjAdsManager.init(DYSupportActivity.getInstance(), "YOUR_APP_ID", "YOUR_AD_ID");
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
		if (!hasLoadAd) {
			hasLoadAd = true;
			SsjjPauseScreenManager.preLoad(DYSupportActivity.getInstance());
		}
	}

	@Override
	public void fetchPoints() {
		// 更新积分
		SsjjOffersManager.changePoints(0, this);
	}

	@Override
	public void spendPoints(int points) {
		// The SDK call takes a signed change, so spending 30 passes -30.
		SsjjOffersManager.changePoints(-points, this);
	}

	@Override
	public void openCommonOffer() {
		SsjjOffersManager.show(DYSupportActivity.getInstance(), this, this);
	}

	@Override
	public void openPopupOffer() {
		SsjjPauseScreenManager.show(DYSupportActivity.getInstance(), this);
	}

	@Override
	public void onPointsChange(int ioPoints, int curPoints) {
		// A balance of zero or less resets the memo. If the spend below brings the balance back as
		// zero, a later balance equal to the old one counts as new and is reported.
		if (curPoints <= 0) {
			curTotalPoints = 0;
		} else {
			if (curTotalPoints != curPoints) {
				curTotalPoints = curPoints;
				// 通知游戏获得积分
				DYOfferManager.postOfferGotEarnPoint(
						DYOfferManager.nativeGet4399ID(), curPoints);

				// 扣除SDK中已领取的积分
				spendPoints(curPoints);

			}
		}

	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onFail(int err) {

	}

	@Override
	public void onShow() {

	}

	@Override
	public void onShowFailed() {

	}

}
