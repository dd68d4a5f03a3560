/*
 * Contract for each offer adapter; DYOfferManager loads one by reflection and calls these methods.
 */
package com.game.dy.support.offer;

public interface DYOfferHandle {
	public void onInit();

	public void onResume();

	public void onPause();

	public void onExit();

	public void loadOffer();

	public void fetchPoints();

	public void spendPoints(int points);

	public void openCommonOffer();

	public void openPopupOffer();
}
