/*
 * Static helpers read string resources built into the app to tell which variant is running (app
 * code, beta flag, billing type) and to answer paid or licensed questions for it. isUnpaid and
 * isLicensed both check the beta flag first, then pick a path from getBillingType: with type 1,
 * isUnpaid is the negation of isLicensed. The class holds no state of its own. Other helpers open
 * the app's private preferences file, read the version name, look for an installed lite package
 * and set the recents-screen entry.
 */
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

import java.util.List;

public class AppConfig {

    /**
     * Returns the empty string when the package manager cannot find the app's own package.
     */
    public static final String getVersionName(Context ctx) {
        String appVersionName = "";

        try {
            appVersionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        return appVersionName;
    }

    /**
     * Only the exact string "true" in app_billing yields 1; any other value, such as "false" or
     * "", yields 2.
     */
    public static int getBillingType(Context context) {
        final boolean isGoogle = context.getString(R.string.app_billing).equals("true");
        return isGoogle ? 1 : 2;
    }

    public static boolean isLockerPro2(Context context) {
        return context.getString(R.string.app_code).equals("lockerpro2");
    }

    public static boolean isSlideLock(Context context) {
        return context.getString(R.string.app_code).equals("slidelock");
    }

    public static boolean isNotifierPro(Context context) {
        return context.getString(R.string.app_code).equals("notifierpro");
    }

    public static boolean isBeta(final Context context) {
        return context.getString(R.string.app_beta).equals("true");
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_preferences), Context.MODE_PRIVATE);
    }

    /**
     * In a beta build this always returns false. With billing type 1 it is the opposite of
     * isLicensed. Otherwise it is true only when app_paid is exactly "false".
     */
    public static boolean isUnpaid(final Context context) {
        boolean paid = false;
        if (!isBeta(context)) {
            if (getBillingType(context) == 1) {
                paid = !isLicensed(context);
            } else {
                paid = context.getString(R.string.app_paid).equals(String.valueOf(false));
            }
        }
        return paid;
    }

    /**
     * Beta builds count as licensed. Type 2 asks LicenseChecker and type 1 asks InAppBilling.
     */
    public static boolean isLicensed(final Context context) {
        boolean isPro = false;
        if (!isBeta(context)) {
            if (getBillingType(context) == 2) {
                isPro = LicenseChecker.isLicensed(context);
            } else {
                isPro = InAppBilling.isPro(context);
            }
        } else {
            isPro = true;
        }
        return isPro;
    }

    /**
     * Returns false when the lite and paid package names are equal, since no package can then
     * match. It also returns false when the installed list is empty. Otherwise it stops at the
     * first package named app_package_lite.
     */
    public static boolean isLiteInstalled(Context context) {
        boolean installed = false;
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            final String packageName = packageInfo.packageName;
            if (!context.getString(R.string.app_package_lite).equals(context.getString(R.string.app_package_paid))) {
                if (packageName.equals(context.getString(R.string.app_package_lite))) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * Matches three app codes: lockerpro, lockerpro2 and slidelock.
     */
    public static boolean isLockerFamily(Context context) {
        return context.getString(R.string.app_code).equals("lockerpro") || context.getString(R.string.app_code).equals("lockerpro2") || context.getString(R.string.app_code).equals("slidelock");
    }

    public static boolean isLockerApp(Context context) {
        return isLockerFamily(context);
    }

    /**
     * The lint warning is suppressed because the only newer-API calls sit inside the Lollipop
     * check, so earlier versions never reach them.
     */
    @SuppressLint("NewApi")
    public static void applyTaskDescription(Activity activity) {
        // Task description (title, icon and color) for the recents screen
        if (DeviceUtils.isLollipopOrLater()) {
            Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_action_actionbar);
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(
                    activity.getString(R.string.app_name),
                    b,
                    activity.getResources().getColor(R.color.app_color_primary_dark)
            );
            activity.setTaskDescription(taskDescription);
        }
    }
}
