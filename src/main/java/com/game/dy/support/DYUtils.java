/*
 * Static helpers the game calls for device details, settings screens, app launching, locale
 * checks, vibration and dialogs. Dialog and keep-screen-on requests are packed into a Message,
 * with a Bundle when there are parameters, and sent to a Handler built in init. That Handler runs
 * the matching Impl method on the thread that created it. progressDialog is the state shared
 * between showing and cancelling the busy indicator. Most getters catch exceptions and map null or
 * empty results to "Unknown".
 */
package com.game.dy.support;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DYUtils {
	
	/**
	 * The busy dialog last shown. It is replaced on each show and dismissed on cancel, but never
	 * reset to null.
	 */
	private static ProgressDialog progressDialog;
    /**
     * Null until init runs; every public dialog or screen-lock method sends through it.
     */
    private static Handler handler;
	
    public static void init() {
		// dispatches UI work posted from other threads to the main thread
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DYConstan.SHOW_ALERT_DIALOG_TAG:
					showAlertDialogImpl(msg.getData());
					break;
				case DYConstan.SHOW_BUSY_DIALOG_TAG:
					showActivityIndicatorImpl(msg.getData());
					break;
				case DYConstan.DESTROY_BUSY_DIALOG_TAG:
					cancelActivityIndicatorImpl();
					break;
				case DYConstan.SET_SCREEN_ON_TAG:
					// Window flags are changed only here, on the handler's thread, which is the
					// thread that may touch the window.
					DYSupportActivity.getInstance().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				case DYConstan.SET_SCREEN_OFF_TAG:
					DYSupportActivity.getInstance().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				default:
					break;
				}
			}
		};
	}
    
	public static int screenWidth() {
	    return DYSupportActivity.screenWidth();
	}

	public static int screenHeight() {
	    return DYSupportActivity.screenHeight();
	}

	public static boolean isPhone() {
		// True whenever IMEI yields anything but "Unknown", so a device with no telephony service
		// or no device ID counts as not a phone. isPad is its exact complement.
		return !"Unknown".equals(IMEI());
	}
	
	
	public static boolean isRoot(){
		boolean rootCurr=false;
		// Looks for an "su" binary in each of the five directories and returns true if any one
		// exists. The loop does not stop at the first match.
		String[ ] paths={"/system/bin/","/system/xbin/","/system/sbin/","/sbin/","/vendor/bin/"};	
		for (int i=0;i<paths.length;i++)
				{
					File f= new File(paths[i]+"su");
					if(f.exists())
					{
						rootCurr=true;
					}
				}
		return rootCurr;
	}

	public static boolean isPad() {
		return "Unknown".equals(IMEI());
	}
	

	public static boolean isSimulator() {
		// Exact model-name match only, so an emulator reporting any other model returns false.
		return (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk"));
	}
	
	public static String packageName() {
        return DYSupportActivity.getInstance().getApplicationContext()
                .getPackageName();
    }

	public static String IMEI() {
		String result = "Unknown";
		try {
			TelephonyManager tm = (TelephonyManager) DYSupportActivity
					.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				// A missing permission or absent service throws here; the catch leaves result as
				// "Unknown".
				String imei = tm.getDeviceId();
				result = imei != null ? imei.toUpperCase() : "Unknown";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also maps an empty device ID to "Unknown".
		return getDefaultUnknownValue(result);
	}

	public static String IMSI() {
		String result = "Unknown";
		try {
			TelephonyManager tm = (TelephonyManager) DYSupportActivity
					.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				String imsi = tm.getSubscriberId();
				result = imsi != null ? imsi.toUpperCase() : "Unknown";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getDefaultUnknownValue(result);
	}

	public static String device() {
		String result = Build.MODEL;
		return getDefaultUnknownValue(result);
	}

	public static String macAddress() {
		String result = "Unknown";
		try {
			WifiManager wm = (WifiManager) DYSupportActivity.getInstance()
					.getSystemService(Context.WIFI_SERVICE);
			if (wm != null) {
				// getMacAddress may return null, which makes replaceAll throw. The catch then
				// leaves result null, and getDefaultUnknownValue returns "Unknown". A value such
				// as "a1:b2-c3" becomes "A1B2C3".
				result = wm.getConnectionInfo().getMacAddress();
				result = result.replaceAll(":", "");
				result = result.replaceAll("-", "");
				result = result.toUpperCase();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getDefaultUnknownValue(result);
	}

	public static String carrierName() {
		String result = "Unknown";
		try {
			TelephonyManager tm = (TelephonyManager) DYSupportActivity
					.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				// An empty operator name, for example with no network registration, becomes
				// "Unknown" below.
				result = tm.getNetworkOperatorName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getDefaultUnknownValue(result);
	}

	public static String systemVersion() {
		String result = Build.VERSION.RELEASE;
		return getDefaultUnknownValue(result);
	}

	/**
	 * Both null and empty input return "Unknown", so callers never receive either.
	 */
	private static String getDefaultUnknownValue(String value) {
		if (value != null && value.length() > 0) {
			return value;
		} else {
			return "Unknown";
		}
	}

	public static void closeLocationProvider() {
		try {
			DYSupportActivity activity = DYSupportActivity.getInstance();
			// GPS is written only when it is currently on, and any exception from these settings
			// calls is printed and ignored.
			if (Settings.Secure.isLocationProviderEnabled(
					activity.getContentResolver(), LocationManager.GPS_PROVIDER)) {
				Settings.Secure.setLocationProviderEnabled(
						activity.getContentResolver(),
						LocationManager.GPS_PROVIDER, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static void setLockScreenDisable(boolean disable) {
    	// Posting through the handler lets this be called from any thread, since window flags may
    	// only be changed on the UI thread.
    	if (disable == true) {
    		handler.sendEmptyMessage(DYConstan.SET_SCREEN_ON_TAG);
    	}else {
    		handler.sendEmptyMessage(DYConstan.SET_SCREEN_OFF_TAG);
    	}
    }
    
    
    public static void vibrate() {
		try {
			Vibrator v = (Vibrator) DYSupportActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
			if (v != null) {
				// In Vibrator's pattern form the values alternate wait and buzz. So it waits 200
				// ms, buzzes 100 ms, waits 200 ms and buzzes 100 ms, for 600 ms in all. A repeat
				// index of -1 plays the pattern once.
				v.vibrate(new long[] { 200, 100, 200, 100 }, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    public static boolean isVibrateSupported() {
    	try {
    		Vibrator v = (Vibrator) DYSupportActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    		if (v != null) {
		    	// hasVibrator is looked up by reflection. Where that method does not exist,
		    	// getMethod throws, the catch runs, and the method falls through to true.
		    	Method method = v.getClass().getMethod("hasVibrator");
		    	if (method != null) {
		    		return (Boolean) method.invoke(v);
		    	}
    		}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	// Reached when support cannot be determined, so unknown means supported.
    	return true;
    }
    
    public static boolean isWiFiEnable() {
    	boolean result = false;
    	try {
			ConnectivityManager connectivityManager = (ConnectivityManager) DYSupportActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			// If no Wi-Fi network info exists, getNetworkInfo returns null and getState throws.
			// The catch leaves result false. CONNECTING counts as enabled as well as CONNECTED.
			NetworkInfo.State state = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
    }
    
    public static void openWifiSetting() {
    	try {
			// If no activity handles the settings action, startActivity throws and the call
			// quietly does nothing.
			DYSupportActivity.getInstance().startActivity(new Intent("android.settings.WIFI_SETTINGS"));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static void openBluetoothSetting() {
    	try {
			DYSupportActivity.getInstance().startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static boolean canOpenApp(String packageName) {
    	// Only apps with a launcher entry return true. An installed app without one returns false
    	// here but true from hasInstallPackage.
    	return DYSupportActivity.getInstance().getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }
    
    public static boolean hasInstallPackage(String packageName) {
    	PackageManager pm = DYSupportActivity.getInstance().getPackageManager();
    	if (pm != null) {
    		// Linear scan of every installed application, comparing package names exactly.
    		List<ApplicationInfo> list = pm.getInstalledApplications(PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_META_DATA);
    		Iterator<ApplicationInfo> iterator = list.iterator();
    		while (iterator.hasNext()) {
    			ApplicationInfo info = iterator.next();
    			if (info.packageName.equals(packageName)) {
    				return true;
    			}
    		}
    	}
    	return false;
    }
    
    public static void openApp(String packageName) {
    	DYSupportActivity activity = DYSupportActivity.getInstance();
    	Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
    	// Does nothing when the package cannot be launched. FLAG_ACTIVITY_NEW_TASK starts the
    	// other app in its own task.
    	if (intent != null) {
	    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	activity.startActivity(intent);
    	}
    }   
    
    public static boolean canOpenComment(String appid) {
    	// Returns true for any appid without checking anything.
    	return true;
    }
     
    public static boolean openComment(String appid) {
    	boolean result = false;
    	try {
    		DYSupportActivity activity = DYSupportActivity.getInstance();
    		Intent intent = new Intent(Intent.ACTION_VIEW);
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		// Opens the store listing for appid. If no app handles the market scheme,
    		// startActivity throws and false is returned.
    		intent.setData(Uri.parse("market://details?id=" + appid));
    		activity.startActivity(intent);
    		result = true;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return result;
    }
    
    public static boolean isPreferredLanguage_zh_TW() {
        Locale currentLocal = Locale.getDefault();
        if (currentLocal != null) {
            // Locale.equals compares language, country and variant. Both constants are zh_TW, so
            // zh_HK or plain zh returns false here.
            if (currentLocal.equals(Locale.TAIWAN) || currentLocal.equals(Locale.TRADITIONAL_CHINESE)) {
            	return true;
            }
        }
        return false;
    }
    
    public static boolean isPreferredLanguage_zh_CN() {
        Locale currentLocal = Locale.getDefault();
        if (currentLocal != null) {
            // CHINA, PRC and SIMPLIFIED_CHINESE are all zh_CN and CHINESE is plain zh. Another
            // country, such as zh_SG, returns false.
            if (currentLocal.equals(Locale.CHINA)
                    || currentLocal.equals(Locale.CHINESE)
                    || currentLocal.equals(Locale.PRC)
                    || currentLocal.equals(Locale.SIMPLIFIED_CHINESE)) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean isPreferredLanguage_en_US() {
        Locale currentLocal = Locale.getDefault();
        if (currentLocal != null) {
            // Matches en, en_GB and en_US only, so for example en_AU returns false.
            if (currentLocal.equals(Locale.ENGLISH)
                    || currentLocal.equals(Locale.UK) 
                    || currentLocal.equals(Locale.US)) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean isPhoneUI() {
        // Both UI-type queries return a fixed false.
        return false;
    }
    
    public static boolean isPadUI() {
        return false;
    }
   
    public static boolean openURL(String url) {
    	boolean result = false;
    	try {
    		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
    		// Uri.parse accepts any string. The failure case is no app handling the URI, where
    		// startActivity throws and false is returned.
    		DYSupportActivity.getInstance().startActivity(intent);
    		result = true;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return result;
    }
    
    public static void showAlertDialog(String title, String message, String positiveButtonLabel,
            String negativeButtonLabel, boolean triggerCallback) {
        
        // Only non-empty strings are stored. Passing "" as the negative label therefore yields a
        // dialog with just the positive button.
        Message msg = new Message();
        Bundle data = new Bundle();
        if (title != null && title.length() > 0) {
            data.putString(DYConstan.ALERT_TITLE_KEY, title);
        }
        if (message != null && message.length() > 0) {
            data.putString(DYConstan.ALERT_MESSAGE_KEY, message);
        }
        if (positiveButtonLabel != null && positiveButtonLabel.length() > 0) {
            data.putString(DYConstan.ALERT_OK_TITLE_KEY, positiveButtonLabel);
        }
        if (negativeButtonLabel != null && negativeButtonLabel.length() > 0) {
            data.putString(DYConstan.ALERT_CANCEL_TITLE_KEY, negativeButtonLabel);
        }
        
        // Stored under the cancel-able key, so when true the back key or an outside tap closes the
        // dialog without either native callback firing.
        data.putBoolean(DYConstan.ALERT_CANCEL_ABLE, triggerCallback);
        msg.setData(data);
        msg.what = DYConstan.SHOW_ALERT_DIALOG_TAG;
        handler.sendMessage(msg);
    }
    
    /**
     * Runs on the handler's thread. Absent Bundle keys come back null and their parts are skipped.
     */
    static void showAlertDialogImpl(Bundle bundle) {
    	String title = bundle.getString(DYConstan.ALERT_TITLE_KEY);
        String message = bundle.getString(DYConstan.ALERT_MESSAGE_KEY);
        String okTitle = bundle.getString(DYConstan.ALERT_OK_TITLE_KEY);
        String cancelTitle = bundle.getString(DYConstan.ALERT_CANCEL_TITLE_KEY);
        boolean triggerCallback = bundle.getBoolean(DYConstan.ALERT_CANCEL_ABLE);
        
    	DYSupportActivity activity = DYSupportActivity.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(triggerCallback);
        
        if (title != null) {
        	TextView titleView = new TextView(activity);
        	titleView.setText(title);
        	titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        	// TextView.setTextSize(float) uses scaled-pixel units, so this is 20 sp.
        	titleView.setTextSize(20);
            builder.setCustomTitle(titleView);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (okTitle != null) {
            builder.setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Click callbacks run on the UI thread, not the GL thread, when they enter
                    // native code.
                    nativeAlertDialogOnPositiveClick();
                }
            });
        }
        if (cancelTitle != null) {
            builder.setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    nativeAlertDialogOnNegativeClick();
                }
            });
        }
        // With no labels and triggerCallback false, the dialog has no buttons and ignores the back
        // key.
        builder.create().show();
    }
   
    /**
     * Packs the same way as showAlertDialog: empty strings are omitted, and a null title or
     * message is passed to ProgressDialog.show.
     */
    public static void showActivityIndicator(String title, String message, boolean cancelable) {
    	Bundle data = new Bundle();
        
    	if (title != null && title.length() >0) {
        	data.putString(DYConstan.BUSY_TITLE_KEY, title);
        }
        if (message != null && message.length() >0) {
        	data.putString(DYConstan.BUSY_MESSAGE_KEY, message);
        }
        data.putBoolean(DYConstan.BUSY_CANCEL_ABLE, cancelable);
        
        Message msg = new Message();
        msg.setData(data);
        msg.what = DYConstan.SHOW_BUSY_DIALOG_TAG;
        handler.sendMessage(msg);
    }               
    
    static void showActivityIndicatorImpl(Bundle bundle) {
    	String title = bundle.getString(DYConstan.BUSY_TITLE_KEY);
    	String message = bundle.getString(DYConstan.BUSY_MESSAGE_KEY);
    	boolean cancelable = bundle.getBoolean(DYConstan.BUSY_CANCEL_ABLE);
    	
    	// Dismisses any earlier indicator first, so at most one busy dialog is visible.
    	if (progressDialog != null) {
			progressDialog.dismiss();
		}
		
		// The argument true makes the progress indeterminate (a spinner); cancelable controls
		// whether the back key closes it.
		progressDialog = ProgressDialog.show(DYSupportActivity.getInstance(), title, message, true, cancelable);
    	
    }
    
    public static void cancelActivityIndicator() {
    	// Sent through the same queue as show, so a show followed by a cancel from another thread
    	// is handled in that order and the new dialog is the one dismissed.
    	handler.sendEmptyMessage(DYConstan.DESTROY_BUSY_DIALOG_TAG);
    }
    
    static void cancelActivityIndicatorImpl() {
    	// The reference is kept after dismiss, so repeated cancels dismiss the same dialog again.
    	if (progressDialog != null) {
			progressDialog.dismiss();
		}
    }

    
    /**
     * Implemented in the native library loaded by DYSupportActivity; the alert buttons call these
     * on click.
     */
    public static native void nativeAlertDialogOnPositiveClick();
    public static native void nativeAlertDialogOnNegativeClick();
    /**
     * Channel and version values come from native code; DYSupportActivity.onCreate reads the
     * channel name and analytics app ID from here.
     */
    public static native int nativeGetChannelCode();
    public static native String nativeGetChannelName();
    public static native int nativeGetVersionCode();
    public static native String nativeGetTalkingDataAppID();
    
}
