package com.tallatix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tallatix.billing.InAppBilling;
import com.tallatix.billing.LicenseChecker;
import com.tallatix.system.DeviceUtils;

/**
 * Utility class to detect and get information about the current app
 * 
 */
public class AppUtils {
	
	/** Returns the current version name of the app **/
	public static final String getVersionName(Context context) {
        // Returns "" when the package info cannot be read.
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        return version;
    }
	
	/** Return the billing mode used by the app. Checks resource named app_billing **/
	public static int getBillingMode(Context context) {
		// Any value other than "true", including an empty string, gives mode 2.
		return context.getString(StringIds.app_billing).equals("true")
				? 1
				: 2;
	}
	
	/** True if the current app is LockerPro **/
	public static boolean isLockerPro(Context context) {
		return context.getString(StringIds.app_code).equals("lockerpro2");
	}

	/** True if the current app is SlideLock **/
	public static boolean isSlideLock(Context context) {
		return context.getString(StringIds.app_code).equals("slidelock");
	}
	
	/** True if the current app is NotifierPro **/
	public static boolean isNotifierPro(Context context) {
		return context.getString(StringIds.app_code).equals("notifierpro");
	}
	
	/** True if the current app is Ticklr **/
	public static boolean isTicklr(Context context) {
		return context.getString(StringIds.app_code).equals("ticklr");
	}
	
	/** True if the current app is a development beta version **/
	public static boolean isBeta(Context context) {
		return context.getString(StringIds.app_beta).equals("true");
	}
	
	public static SharedPreferences getPreferences(Context context) {
		// MODE_MULTI_PROCESS makes getSharedPreferences reload the file when another process has
		// changed it.
		return context.getSharedPreferences(context
				.getString(StringIds.app_preferences), Context.MODE_MULTI_PROCESS);
	}
	
	/** True if the current app has not been bought yet **/
	public static boolean isFreeVersion(Context context) {
		// Beta builds are never free. Mode 1 means not licensed. Mode 2 means app_paid is "false".
		// In mode 2 this never calls isLicensed, so the two methods cannot recurse into each
		// other.
		boolean ret = false;
		if (!isBeta(context)) {
			if (getBillingMode(context) == 1){
				ret = !isLicensed(context);
			} else {
				boolean isPaidVersion = context.getString(StringIds.app_paid)
						.equals(String.valueOf(false));
				ret = isPaidVersion;
			}
		}
		return ret;
	}
	
	/** True if the user is licensed to use the app pro features **/
	public static boolean isLicensed(Context context) {
		// Beta builds always count as licensed. Mode 2 needs both a paid build and a passing
		// license check.
		boolean ret = false;
		if (isBeta(context)) {
			ret = true;
		} else if (getBillingMode(context) == 2) {
			ret = !isFreeVersion(context) && LicenseChecker.isLicensed(context);
		} else {
			ret = InAppBilling.isPro(context);
		}
		return ret;
	}
	
	/** True if the corresponding free version is installed on the device **/
	public static boolean hasLiteInstalled(Context context) {
		boolean ret = false;
		for (PackageInfo packageInfo 
				: context.getPackageManager().getInstalledPackages(0)) {
			// When the lite and paid package names are equal, the result is always false, because
			// the app cannot count itself as its own lite version.
			if (!context.getString(StringIds.app_package_lite)
					.equals(context.getString(StringIds.app_package_paid))) {
				if (packageInfo.packageName.equals(context.getString(StringIds.app_package_lite))) {
					ret = true;
					break;
				}
			}
		}
		
		return ret;
	}
	
	/** True if the current app is a lockscreen app **/
	public static boolean isLockscreenApp(Context context) {
		// This accepts "lockerpro" as well as "lockerpro2", while isLockerPro only matches
		// "lockerpro2".
		return context.getString(StringIds.app_code).equals("lockerpro")
				|| context.getString(StringIds.app_code).equals("lockerpro2")
				|| context.getString(StringIds.app_code).equals("slidelock");
	}
	
	/** True if this app supports notifications **/
	public static boolean supportsNotifications(Context context) {
		// Every app code supports notifications except "ticklr" and "popup".
		return !context.getString(StringIds.app_code).equals("ticklr")
				&& (!context.getString(StringIds.app_code).equals("popup"));
	}

	/** True if the current app is Ticklr **/
	public static boolean isTicklrApp(Context context) {
		return context.getString(StringIds.app_code).equals("ticklr");
	}
	
	/** True if the current app supports the lockscreen **/
	public static boolean isLockscreenSupported(Context context) {
		return isLockscreenApp(context);
	}

	/** Change the color of the application in the launcher **/
	@SuppressLint("NewApi")
	public static void applyTaskDescription(Activity activity) {
		// TaskDescription exists from API 21. Older devices keep the default task appearance.
		if (DeviceUtils.isLollipopOrLater()) {
			Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.ic_action_actionbar);
			int color = activity.getResources().getColor(ColorRes.app_color_primary_dark);
			ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(
					activity.getString(StringIds.app_name), icon, color);
			activity.setTaskDescription(taskDesc);
		}
	}
}
