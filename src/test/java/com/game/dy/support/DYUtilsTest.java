/*
 * Checks DYUtils on a Robolectric device whose telephony, network and vibrator answers are set per
 * test: device facts, the language checks, window, vibration and settings actions, other installed
 * apps, and the alert and busy dialogs that report to the game. Actions that post to the main
 * thread are followed by idle() so their effects exist before the asserts read them.
 */
package com.game.dy.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class DYUtilsTest extends GameTestCase {

	@Test
	public void deviceFacts() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// A lower-case letter in the device id, to show that IMEI upper-cases it.
		shadowOf(tm).setDeviceId("86012345678901a");
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setNetworkOperatorName("CMCC");
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).setHasVibrator(false);

		// Screen size, package name, device and system version aren't set here and come from the
		// Robolectric run.
		assertEquals(320, DYUtils.screenWidth());
		assertEquals(470, DYUtils.screenHeight());
		assertEquals("net.solderel.android", DYUtils.packageName());
		assertEquals("86012345678901A", DYUtils.IMEI());
		assertEquals("460001234567890", DYUtils.IMSI());
		assertEquals("CMCC", DYUtils.carrierName());
		assertEquals("robolectric", DYUtils.device());
		assertEquals("15", DYUtils.systemVersion());
		// A device id makes it a phone and not a pad; the next test covers the opposite case.
		assertTrue(DYUtils.isPhone());
		assertFalse(DYUtils.isPad());
		assertFalse(DYUtils.isSimulator());
		assertFalse(DYUtils.isRoot());
		// The Wi-Fi entry set to connected above gives true.
		assertTrue(DYUtils.isWiFiEnable());
		// setHasVibrator(false) above gives false.
		assertFalse(DYUtils.isVibrateSupported());
		// Only the length of the address is fixed by this test.
		assertEquals(12, DYUtils.macAddress().length());
	}

	@Test
	public void deviceWithoutTelephonyIsAPad() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// No device id and an empty operator name give a device without telephony answers.
		shadowOf(tm).setDeviceId(null);
		shadowOf(tm).setNetworkOperatorName("");
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

		// Both the null id and the empty name fall back to Unknown.
		assertEquals("Unknown", DYUtils.IMEI());
		assertEquals("Unknown", DYUtils.carrierName());
		// Without a device id it counts as a pad.
		assertTrue(DYUtils.isPad());
		assertFalse(DYUtils.isPhone());
		// A missing Wi-Fi entry reads as disabled, not as an error.
		assertFalse(DYUtils.isWiFiEnable());
	}

	@Test
	public void preferredLanguages() {
		// Locale.setDefault is process-wide, so the old locale is restored in finally for the
		// tests that follow.
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(Locale.TAIWAN);
			assertTrue(DYUtils.isPreferredLanguage_zh_TW());
			assertFalse(DYUtils.isPreferredLanguage_zh_CN());
			// Language zh with no country counts as zh_CN.
			Locale.setDefault(Locale.CHINESE);
			assertTrue(DYUtils.isPreferredLanguage_zh_CN());
			Locale.setDefault(Locale.UK);
			// The en_US check accepts country GB but not AU below, so it looks at the country as
			// well as the language.
			assertTrue(DYUtils.isPreferredLanguage_en_US());
			Locale.setDefault(new Locale("en", "AU"));
			assertFalse(DYUtils.isPreferredLanguage_en_US());
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void deviceActions() {
		DYUtils.setLockScreenDisable(true);
		// idle() runs whatever the call posted to the main looper before the window flags are
		// read.
		idle();
		int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		// Masking tests only FLAG_KEEP_SCREEN_ON, so other window flags don't affect the result.
		assertEquals(flag, activity.getWindow().getAttributes().flags & flag);
		DYUtils.setLockScreenDisable(false);
		idle();
		assertEquals(0, activity.getWindow().getAttributes().flags & flag);

		DYUtils.vibrate();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Only the pattern length is fixed: four entries.
		assertEquals(4, shadowOf(vibrator).getPattern().length);

		DYUtils.openWifiSetting();
		// Settings screens open by their intent actions; getNextStartedActivity reads and removes
		// each started intent in turn.
		assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		DYUtils.openBluetoothSetting();
		assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		// openURL returns true once the view intent is started, with the URL as its data
		// unchanged.
		assertTrue(DYUtils.openURL("http://example.com/"));
		assertEquals("http://example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(DYUtils.openComment("net.solderel.android"));
		// The rating page is the market details URI with the package as id.
		assertEquals("market://details?id=net.solderel.android", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void otherApps() {
		// Before anything is registered, both checks are false.
		assertFalse(DYUtils.hasInstallPackage("com.other.game"));
		assertFalse(DYUtils.canOpenApp("com.other.game"));
		PackageInfo info = new PackageInfo();
		info.packageName = "com.other.game";
		// The package and a launcher activity that a MAIN/LAUNCHER intent for it resolves to are
		// both registered; openApp starts that activity's class.
		shadowOf(activity.getPackageManager()).installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.other.game";
		launcher.activityInfo.name = "com.other.game.Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.other.game"), launcher);

		assertTrue(DYUtils.hasInstallPackage("com.other.game"));
		assertTrue(DYUtils.canOpenApp("com.other.game"));
		DYUtils.openApp("com.other.game");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.other.game.Main", started.getComponent().getClassName());
		// Started with FLAG_ACTIVITY_NEW_TASK, so the other app opens as its own task.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void alertDialogButtonsReachTheGame() throws InterruptedException {
		DYUtils.showAlertDialog("Title", "Quit?", "Yes", "No", true);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quit?", shadowOf(dialog).getMessage());
		// A non-null title goes in as a custom title view, a TextView holding the text.
		assertEquals("Title", ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The negative button reaches the game as nativeAlertDialogOnNegativeClick and nothing
		// else.
		assertCalls("nativeAlertDialogOnNegativeClick()");

		// Null title and empty negative text: no title view, and the negative button is hidden
		// rather than shown blank.
		DYUtils.showAlertDialog(null, "Saved", "OK", "", false);
		idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNull(shadowOf(dialog).getCustomTitleView());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertCalls("nativeAlertDialogOnPositiveClick()");
	}

	@Test
	public void busyIndicator() {
		DYUtils.showActivityIndicator("Wait", "Loading", false);
		idle();
		ProgressDialog busy = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(busy.isShowing());
		// The last argument false gives a progress dialog the user can't cancel.
		assertFalse(shadowOf(busy).isCancelable());
		// cancelActivityIndicator dismisses this same dialog once the main looper runs.
		DYUtils.cancelActivityIndicator();
		idle();
		assertFalse(busy.isShowing());
	}
}
