/*
 * Checks that each DYSNSHandle share opens a panel of platforms and that the chosen platform's
 * answer reaches the game as onSNSShareResponse(platform, ok, message), along with the follow flow
 * and share answers that come in through WXEntryActivity. Share and follow result codes are static
 * fields where 200 means success, reset after each test.
 */
package com.game.dy.support.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.game.dy.support.GameTestCase;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;

import net.solderel.android.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class DYSNSHandleTest extends GameTestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void resetCodes() {
		// Tests that set another code must not leak it into the next test.
		UMSocialService.shareCode = 200;
		UMSocialService.followCode = 200;
	}

	/** Picks a platform on the share panel that the share opened. */
	private static void pick(int which) {
		// Runs the posted panel first; which is an index into the panel's list.
		idle();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(panel.isShowing());
		shadowOf(panel).clickOnItem(which);
	}

	@Test
	public void sharesReachTheGame() throws Exception {
		DYSNSHandle.shareText("I scored 300");
		pick(0);
		assertCalls("onSNSShareResponse(SINA, true, 分享成功)");

		File local = folder.newFile("shot.png");
		// An asset name, a local file path and a web URL all share successfully.
		String[] images = { "share.png", local.getAbsolutePath(), "http://localhost/a.png" };
		for (String path : images) {
			DYSNSHandle.shareImage("Score", "I scored 300", path);
			pick(2);
			assertCalls("onSNSShareResponse(WEIXIN, true, 分享成功)");
		}

		DYSNSHandle.shareWebpage("Score", "Play with me", "share.png", "http://localhost/game");
		pick(7);
		assertCalls("onSNSShareResponse(DOUBAN, true, 分享成功)");

		DYSNSHandle.shareVideo("Replay", "Watch", "http://localhost/v.mp4");
		pick(4);
		assertCalls("onSNSShareResponse(TENCENT, true, 分享成功)");
	}

	@Test
	public void sharePanelOffersTheConfiguredPlatformsInOrder() throws InterruptedException {
		DYSNSHandle.shareText("hi");
		idle();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		String[] names = new String[panel.getListView().getAdapter().getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = panel.getListView().getAdapter().getItem(i).toString();
		}
		// This order fixes the indexes pick uses: 0 SINA, 2 WEIXIN, 4 TENCENT, 5 QZONE, 6 QQ, 7
		// DOUBAN.
		assertEquals("SINA WEIXIN_CIRCLE WEIXIN RENREN TENCENT QZONE QQ DOUBAN", String.join(" ", names));
		pick(6);
		assertCalls("onSNSShareResponse(QQ, true, 分享成功)");
	}

	@Test
	public void failedShareAndMissingImage() throws InterruptedException {
		UMSocialService.shareCode = 500;
		DYSNSHandle.shareText("hi");
		pick(5);
		// A failing code is reported with false and the code inside the message.
		assertCalls("onSNSShareResponse(QZONE, false, 分享失败(500))");

		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// An image that can't be found opens no new panel and sends nothing.
		DYSNSHandle.shareImage("Score", "hi", "no/such.png");
		idle();
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
		assertCalls();
	}

	@Test
	public void cancelledPanelLeavesTheNextShareAnsweringOnce() throws InterruptedException {
		DYSNSHandle.shareText("first");
		idle();
		// Backing out of the panel sends nothing, and the next share still answers exactly once.
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		assertCalls();
		DYSNSHandle.shareText("second");
		pick(0);
		assertCalls("onSNSShareResponse(SINA, true, 分享成功)");
	}

	@Test
	public void followAuthorizesFirstThenFollows() throws InterruptedException {
		assertTrue(!UMInfoAgent.isOauthed(activity, SHARE_MEDIA.TENCENT));
		// Following on a platform that isn't authorized authorizes it first, then follows, and it
		// stays authorized afterward.
		DYSNSHandle.followTencentAccount("dygame");
		assertCalls("onSNSFollowResponse(true, 添加关注)");
		assertTrue(UMInfoAgent.isOauthed(activity, SHARE_MEDIA.TENCENT));

		UMSocialService.followCode = 403;
		DYSNSHandle.followSinaAccount("dygame");
		// A failing follow code comes back with false and the code in the message.
		assertCalls("onSNSFollowResponse(false, 发生错误(403))");
	}

	@Test
	public void weixinAnswerReachesTheGame() throws InterruptedException {
		DYSNSHandle.shareText("hi");
		idle();
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra(WXAPIFactory.ERR_CODE_EXTRA, 0)).create().get();
		assertTrue(entry.isFinishing());
		assertCalls("onSNSShareResponse(WEIXIN, true, )");

		entry = Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra(WXAPIFactory.ERR_CODE_EXTRA, -2)).create().get();
		assertTrue(entry.isFinishing());
		// -2 is reported as failure.
		assertCalls("onSNSShareResponse(WEIXIN, false, 分享失败)");
		// The panel opened by shareText is still showing and can still be used after both answers.
		pick(2);
		assertCalls("onSNSShareResponse(WEIXIN, true, 分享成功)");
	}
}
