/*
 * Static helpers that answer device questions (SDK level, charging, tablet size, navigation bar,
 * proximity sensor, lock state) and start other apps' activities. getAppIcon and launchApp both
 * treat the names "camera" and "dialer" specially: getAppIcon maps them through stored preferences
 * to a real package, while launchApp routes them to openCamera and openDialer. openCamera asks
 * KeyguardHelper whether the keyguard is secure to choose the secure still-image camera, then
 * falls back to the plain camera and finally to a toast. launchApp, uninstallApp and
 * openAppSettings all return quietly for a null context, an empty name or this app's own package.
 */
package com.tallatix.system;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.tallatix.AppUtils;
import com.tallatix.StringIds;
import com.tallatix.lockscreen.LockscreenManager;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.util.IconPackUtils;
import com.tallatix.util.Logger;

public class DeviceUtils {

	private static final String TAG = DeviceUtils.class.getName();

	public static boolean isKitKatOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean isIcsOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	public static boolean isJellyBeanOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isJellyBeanMr2OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}

	/**
	 * Returns null for a null name or when every lookup fails. The icon pack is consulted only
	 * when its preference differs from the default; if that yields null, the PackageManager's own
	 * icon is used. A missing package and an OutOfMemoryError are both caught and printed, leaving
	 * the result null.
	 */
	public static Drawable getAppIcon(Context context, String packageName) {
		Drawable icon = null;

		if (packageName == null) {
			return icon;
		}

		PackageManager pm = context.getPackageManager();

		// The "camera" and "dialer" names are swapped for the package stored in a preference; if
		// that preference is unset the name becomes empty, and a failed PackageManager lookup then
		// leaves the result null.
		if (packageName.equals("camera")) {
			packageName = PreferenceUtils.getStringOrDefault(context, "camera_icon_package", "");
		} else if (packageName.equals("dialer")) {
			packageName = PreferenceUtils.getStringOrDefault(context, "dialer_icon_package", "");
		}

		try {
			String iconPack = PreferenceUtils.getStringPref(context, "pref_notification_icon_pack");
			if (!iconPack.equals(PreferenceUtils.getDefaultString(context, "pref_notification_icon_pack"))) {
				icon = IconPackUtils.getIconForPackage(context, iconPack, packageName);
			}

			if (icon == null) {
				icon = pm.getApplicationIcon(packageName);
			}
		} catch (PackageManager.NameNotFoundException nfe) {
			nfe.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return icon;
	}


	/**
	 * When this app is the lock screen app, LockscreenManager decides; otherwise the device counts
	 * as locked until ScreenStateReceiver has seen ACTION_USER_PRESENT since the last screen off.
	 */
	public static boolean isLockscreenEnabled(Context context) {
		if (AppUtils.isLockscreenApp(context)) {
			return LockscreenManager.isLocked();
		}

		return !ScreenStateReceiver.isUserPresent;
	}

	/**
	 * A navigation bar is inferred from the absence of a hardware menu key; before ICS the key is
	 * assumed present, so the result there is always false.
	 */
	public static boolean hasNavigationBar(Context context) {
		boolean hasMenuKey = true;

		if (DeviceUtils.isIcsOrLater()) {
			ViewConfiguration config = ViewConfiguration.get(context);
			hasMenuKey = config.hasPermanentMenuKey();
		}

		return !hasMenuKey;
	}

	/**
	 * Registering a null receiver for the sticky battery broadcast returns the last battery intent
	 * without subscribing. Only AC and USB count as charging; any other plug type, or -1 when the
	 * extra is missing, gives false.
	 */
	public static boolean isCharging(Context context) {
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		return plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
	}

	/**
	 * Compares only the screen-size bits of screenLayout, so LARGE and XLARGE count as tablets
	 * while SMALL and NORMAL do not.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * The preference holds either "camera", meaning the system camera intents below, or the
	 * package name of an app to launch instead.
	 */
	public static void openCamera(Context context) {
		String camApp = PreferenceUtils.getStringOrDefault(context, "pref_lockscreen_camera", "camera");

		if (camApp.equals("camera")) {
			// The secure camera action is tried only when the keyguard is secure and the API level
			// is at least 17. If no activity handles it, the plain still-image action is tried; if
			// both fail, a toast is shown and the exception reported.
			if (KeyguardHelper.isKeyguardSecure(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				Intent intent;
				intent = new Intent("android.media.action.STILL_IMAGE_CAMERA_SECURE");
				// The same flags are used for every launch here: a new task, which Android
				// requires when the context is not an Activity, plus no history, no recents entry
				// and no animation.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Logger.logError(TAG, "Opening secure camera failed, opening standard camera");
					intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					try {
						context.startActivity(intent);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(context, "No camera app found", Toast.LENGTH_LONG).show();
						Crashlytics.logException(e2);
					}
				}
			} else {
				try {
					Intent intent;
					intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, "No camera app found", Toast.LENGTH_LONG).show();
					Crashlytics.logException(e);
				}
			}
		} else {
			PackageManager packageManager = context.getPackageManager();
			// getLaunchIntentForPackage returns null when the package is missing or has no
			// launcher activity, and that case shows a toast instead of launching.
			Intent appIntent = packageManager.getLaunchIntentForPackage(camApp);

			if (appIntent != null) {
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				appIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				context.startActivity(appIntent);
			} else {
				Toast.makeText(context, StringIds.lockscreen_camera_toast, Toast.LENGTH_LONG).show();
			}
		}
	}

	public static void openDialer(Context context) {
		Intent intent;
		intent = new Intent(Intent.ACTION_DIAL);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	/**
	 * Any name other than "camera" or "dialer" is started through its launch intent. A null launch
	 * intent is turned into NameNotFoundException, so a missing package and one with no launcher
	 * end in the same empty catch.
	 */
	public static void launchApp(Context context, String packageName) {
		if (context == null || packageName == null || TextUtils.isEmpty(packageName)) {
			return;
		}

		if (packageName.equals(context.getPackageName())) {
			return;
		}

		if (packageName.equals("camera")) {
			openCamera(context);
		} else if (packageName.equals("dialer")) {
			openDialer(context);
		} else {
			PackageManager pm = context.getPackageManager();
			try {
				Intent intent = pm.getLaunchIntentForPackage(packageName);
				if (intent == null) {
					throw new PackageManager.NameNotFoundException();
				}
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				context.startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				// No launchable app for this package: nothing to open
			}
		}
	}

	public static void uninstallApp(Context context, String packageName) {
		if (context == null || packageName == null || TextUtils.isEmpty(packageName)) {
			return;
		}

		if (packageName.equals(context.getPackageName())) {
			return;
		}

		// ACTION_DELETE with a "package:" URI opens the system uninstall confirmation; nothing is
		// removed until the user accepts.
		Uri packageUri = Uri.parse("package:" + packageName);
		Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openAppSettings(Context context, String packageName) {
		if (context == null || packageName == null || TextUtils.isEmpty(packageName)) {
			return;
		}

		if (packageName.equals(context.getPackageName())) {
			return;
		}

		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", packageName, null);
		intent.setData(uri);
		context.startActivity(intent);
	}

	public static boolean hasProximitySensor(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);
	}
}
