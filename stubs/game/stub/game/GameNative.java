package stub.game;

import com.game.dy.support.DYUtils;
import com.game.dy.support.offer.DYOfferManager;
import com.game.dy.support.purchase.DYPurchaseManager;
import com.game.dy.support.sns.DYSNSHandle;

import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library (the Cocos2d-x engine and the game's C++): Robolectric
 * shadows of the native methods that the Java side calls. The getters answer the game's settings,
 * each a system property with a plain default (-Dgame.channelName=... and so on); the callbacks
 * print one line each and keep it in calls.
 */
public class GameNative {

	public static final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<String>();

	static void record(String line) {
		System.out.println("game: " + line);
		calls.add(line);
	}

	static int setting(String name, int defaultValue) {
		return Integer.getInteger("game." + name, defaultValue);
	}

	static String setting(String name, String defaultValue) {
		return System.getProperty("game." + name, defaultValue);
	}

	@Implements(DYUtils.class)
	public static class Utils {
		@Implementation
		protected static void nativeAlertDialogOnPositiveClick() {
			record("nativeAlertDialogOnPositiveClick()");
		}

		@Implementation
		protected static void nativeAlertDialogOnNegativeClick() {
			record("nativeAlertDialogOnNegativeClick()");
		}

		@Implementation
		protected static String nativeGetChannelName() {
			return setting("channelName", "dy");
		}

		@Implementation
		protected static String nativeGetTalkingDataAppID() {
			return setting("talkingDataAppId", "TD0000000000");
		}
	}

	@Implements(DYOfferManager.class)
	public static class Offers {
		@Implementation
		protected static void offerGotEarnPoint(int type, int points) {
			record("offerGotEarnPoint(" + type + ", " + points + ")");
		}

		@Implementation
		protected static int nativeGetDianJinID() {
			return setting("offer.dianJin", 1);
		}

		@Implementation
		protected static int nativeGetYouMiID() {
			return setting("offer.youMi", 2);
		}

		@Implementation
		protected static int nativeGetJuZiID() {
			return setting("offer.juZi", 3);
		}

		@Implementation
		protected static int nativeGetQuMiID() {
			return setting("offer.quMi", 4);
		}

		@Implementation
		protected static int nativeGetWapsID() {
			return setting("offer.waps", 5);
		}

		@Implementation
		protected static int nativeGetRenRenID() {
			return setting("offer.renRen", 6);
		}

		@Implementation
		protected static int nativeGetDianLeID() {
			return setting("offer.dianLe", 7);
		}

		@Implementation
		protected static int nativeGetImmobID() {
			return setting("offer.immob", 8);
		}

		@Implementation
		protected static int nativeGetMobiSageID() {
			return setting("offer.mobiSage", 9);
		}

		@Implementation
		protected static int nativeGetDaoYouDaoID() {
			return setting("offer.daoYouDao", 10);
		}

		@Implementation
		protected static int nativeGetDomobID() {
			return setting("offer.domob", 11);
		}

		@Implementation
		protected static int nativeGetTapjoyID() {
			return setting("offer.tapjoy", 12);
		}

		@Implementation
		protected static int nativeGet4399ID() {
			return setting("offer.4399", 13);
		}
	}

	@Implements(DYPurchaseManager.class)
	public static class Purchases {
		@Implementation
		protected static String nativeGetProductName() {
			return setting("productName", "100 gold");
		}

		@Implementation
		protected static float nativeGetTotalProductPrice() {
			return Float.parseFloat(setting("productPrice", "6.0"));
		}

		@Implementation
		protected static void nativeWillPayProduct(String orderno, int payType) {
			record("nativeWillPayProduct(" + orderno + ", " + payType + ")");
		}

		@Implementation
		protected static void nativeDidPayProductSuccess(String orderno, int payType) {
			record("nativeDidPayProductSuccess(" + orderno + ", " + payType + ")");
		}

		@Implementation
		protected static void nativeDidPayProductFail(String orderno, int payType, String errmsg) {
			record("nativeDidPayProductFail(" + orderno + ", " + payType + ", " + errmsg + ")");
		}

		@Implementation
		protected static int nativeGetAlixPayChannelKey() {
			return setting("pay.aliPay", 1);
		}

		@Implementation
		protected static int nativeGetMMPayChannelKey() {
			return setting("pay.mm", 2);
		}

		@Implementation
		protected static int nativeGetMMYouXiJiDiChannelKey() {
			return setting("pay.mmYouXiJiDi", 4);
		}

		@Implementation
		protected static int nativeGetUPayChannelKey() {
			return setting("pay.uPay", 8);
		}

		@Implementation
		protected static int nativeGetWeiYunChannelKey() {
			return setting("pay.weiYun", 16);
		}

		@Implementation
		protected static int nativeGetYoumiChannelKey() {
			return setting("pay.youmi", 32);
		}

		@Implementation
		protected static int nativeGetEGameChannelKey() {
			return setting("pay.eGame", 64);
		}

		@Implementation
		protected static String nativeGetMMPayCode() {
			return setting("mmPayCode", "30000000000001");
		}

		@Implementation
		protected static String nativeGetMMYouXiJiDiPayCode() {
			return setting("mmYouXiJiDiPayCode", "001");
		}

		@Implementation
		protected static String nativeGetAliPayInfo() {
			return setting("aliPayInfo", "{\"req_id\":\"DY0001\",\"req_key\":\"\","
					+ "\"req_info\":\"out_trade_no=\\\"DY0001\\\"&subject=\\\"100 gold\\\"&total_fee=\\\"6.00\\\"\"}");
		}
	}

	@Implements(DYSNSHandle.class)
	public static class SNS {
		@Implementation
		protected static String getDYSNSURL() {
			return setting("snsUrl", "http://localhost/share");
		}

		@Implementation
		protected static String getDYWeixinAppID() {
			return setting("weixinAppId", "wx0000000000000000");
		}

		@Implementation
		protected static void onSNSShareResponse(String platform, boolean success, String message) {
			record("onSNSShareResponse(" + platform + ", " + success + ", " + message + ")");
		}

		@Implementation
		protected static void onSNSFollowResponse(boolean success, String message) {
			record("onSNSFollowResponse(" + success + ", " + message + ")");
		}
	}
}
