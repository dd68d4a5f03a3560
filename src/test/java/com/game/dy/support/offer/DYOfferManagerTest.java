/*
 * Checks that DYOfferManager finds a handle by platform number and that each offer network's
 * points reach the game as offerGotEarnPoint(platform, points), after which the network's balance
 * is cleared. Each network's balance is a static field set just before the call under test, so the
 * expected credit can be read off the setup.
 */
package com.game.dy.support.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import cn.o.data.OManager;

import com.Abcde.DianJinPlatform;
import com.dlnetwork.a;
import com.game.dy.support.DYSupportActivity;
import com.game.dy.support.GameTestCase;
import com.game.ygtop.offers.PointsManager;
import com.tapjoy.TapjoyConnect;
import com.unionsy.sdk.offers.SsjjOffersManager;

import org.junit.Test;

public class DYOfferManagerTest extends GameTestCase {

	@Test
	public void appStartsWithTheManagersSetUp() {
		// create() has already made the activity the shared instance and set up the offer handles.
		assertEquals(activity, DYSupportActivity.getInstance());
		assertTrue(DYOfferManager.getOffer(12) instanceof TapjoyOfferHandle);
		assertTrue(DYOfferManager.getOffer(13) instanceof Ad4399OfferHandle);
		// Platforms without a handle give null.
		assertNull(DYOfferManager.getOffer(3));
	}

	@Test
	public void offerCallReachesItsNetworkAndCreditsTheGame() throws InterruptedException {
		TapjoyConnect.points = 30;
		DYOfferManager.fetchOfferPoints(12);
		assertCalls("offerGotEarnPoint(12, 30)");
		// Credited points are taken off the network, so the next fetch finds 0.
		assertEquals(0, TapjoyConnect.points);

		DYOfferManager.openCommonOffer(12);
		DYOfferManager.loadOffer(12);
		DYOfferManager.openPopupOffer(12);
		idle();
		assertEquals("[offers, fullScreenAd]", TapjoyConnect.shown.toString());
	}

	@Test
	public void eachNetworkCreditsByItsRule() throws InterruptedException {
		PointsManager.points = 0;
		DYOfferManager.fetchOfferPoints(2);
		// A zero balance sends no call.
		assertCalls();
		PointsManager.points = 5;
		// Opening the common offer also fetches, so the 5 points are credited at once.
		DYOfferManager.openCommonOffer(2);
		assertCalls("offerGotEarnPoint(2, 5)");
		assertEquals(0, PointsManager.points);

		a.points = 10;
		DYOfferManager.openCommonOffer(7);
		assertCalls("offerGotEarnPoint(7, 10)");
		assertEquals(0, a.points);
		DYOfferManager.openCommonOffer(7);
		// Nothing left after the credit, so opening again is silent.
		assertCalls();
		a.points = 10;
		DYOfferManager.spendOfferPoints(7, 3);
		// Spending sends nothing and takes 3 of 10, leaving 7 for the next open.
		assertCalls();
		assertEquals(7, a.points);
		DYOfferManager.openCommonOffer(7);
		assertCalls("offerGotEarnPoint(7, 7)");

		OManager.points = 4;
		DYOfferManager.fetchOfferPoints(11);
		assertCalls("offerGotEarnPoint(11, 4)");
		assertEquals(0, OManager.points);
		// The orientation at opening is put back on close: landscape at open, portrait in between,
		// landscape again after onAddWallClose, which also credits the 3 points.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		DYOfferManager.openCommonOffer(11);
		idle();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		OManager.points = 3;
		DomobOfferHandle.getInstance().onAddWallClose();
		assertCalls("offerGotEarnPoint(11, 3)");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		SsjjOffersManager.points = 6;
		DYOfferManager.fetchOfferPoints(13);
		// Two fetches in a row give one credit: the first clears the 6 and the second finds 0.
		DYOfferManager.fetchOfferPoints(13);
		assertCalls("offerGotEarnPoint(13, 6)");
		assertEquals(0, SsjjOffersManager.points);
		SsjjOffersManager.points = 6;
		DYOfferManager.fetchOfferPoints(13);
		assertCalls("offerGotEarnPoint(13, 6)");

		DYOfferManager.openCommonOffer(1);
		idle();
		// The wall opens with the arguments recorded in shown.
		assertEquals("[offerWall SENSOR BROWN]", DianJinPlatform.shown.toString());
		DianJinPlatform.listener.onAppActivatedResponse(3, 5f);
		DianJinPlatform.listener.onAppActivatedResponse(7, 2.9f);
		// Of two activation answers only the second is credited, with 2.9 becoming 2.
		assertCalls("offerGotEarnPoint(1, 2)");
	}

	@Test
	public void unknownPlatformIsDropped() throws InterruptedException {
		DYOfferManager.fetchOfferPoints(3);
		DYOfferManager.spendOfferPoints(99, 5);
		// Unknown platform numbers send nothing and don't throw.
		assertCalls();
	}
}
