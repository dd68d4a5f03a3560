/*
 * Adapts DianJinPlatform to DYOfferHandle as a lazily created singleton. It sets up the SDK, shows
 * the offer wall and destroys the SDK on exit, while loading, popups and points calls do nothing.
 * Rewards arrive only through onAppActivatedResponse.
 */
package com.game.dy.support.offer;

import com.Abcde.DianJinPlatform;
import com.Abcde.listener.AppActivatedListener;
import com.game.dy.support.DYConstan;
import com.game.dy.support.DYSupportActivity;

public class DianJinOfferHandle implements DYOfferHandle, AppActivatedListener {

	private static DianJinOfferHandle instance;

	public static DianJinOfferHandle getInstance() {
		if (instance == null) {
			instance = new DianJinOfferHandle();
		}
		return instance;
	}

	@Override
	public void onInit() {
		DYSupportActivity activity = DYSupportActivity.getInstance();
		// Initialises with the app id from DYConstan, hides the floating view, then registers this
		// singleton for activation callbacks.
		DianJinPlatform.initialize(activity, DYConstan.DIAN_JIN_APPID,
				"YOUR_APP_KEY");
		DianJinPlatform.hideDianJinFloatView(activity);
		DianJinPlatform.setAppActivatedListener(getInstance());
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onExit() {
		DianJinPlatform.destroy();
	}

	@Override
	public void loadOffer() {

	}

	@Override
	public void fetchPoints() {

	}

	@Override
	public void spendPoints(int points) {

	}

	@Override
	public void openCommonOffer() {
		DianJinPlatform.showOfferWall(DYSupportActivity.getInstance(),
				DianJinPlatform.Oriention.SENSOR, DianJinPlatform.OfferWallStyle.BROWN);
	}

	@Override
	public void openPopupOffer() {

	}

	@Override
	public void onAppActivatedResponse(int adID, Float reward) {
		// Only responses with adID 7 are posted. intValue truncates the Float reward, so 2.9 posts
		// 2.
		if (adID == 7) {
			DYOfferManager.postOfferGotEarnPoint(
					DYOfferManager.nativeGetDianJinID(), reward.intValue());
		}
	}

}
