/*
 * Builds and shows three confirmation dialogs: one to uninstall the lite package, one to open the
 * system screen for setting a device password, and one asking for notification access. Each method
 * creates the dialog with the activity as context, sets its title, message and two buttons, and
 * shows it at once. The listener classes in this package carry the intent or dialog each button
 * acts on. No state is kept between calls.
 */
package com.tallatix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tallatix.R;
import com.tallatix.preference.PreferenceUtils;

public class DialogHelper
{

    public DialogHelper()
    {
    }

    public static void showUninstallDialog(Activity activity)
    {
        // The lite package name comes from a string resource and is wrapped as a package: URI, the
        // form the DELETE action takes to name the app to remove.
        Uri uri = Uri.parse((new StringBuilder()).append("package:").append(activity.getString(R.string.app_package_lite)).toString());
        Intent intent = new Intent("android.intent.action.DELETE", uri);
        // NEW_TASK makes the uninstaller start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AlertDialog alertdialog = new AlertDialog.Builder(activity).create();
        alertdialog.setTitle(activity.getString(R.string.dialog_uninstalllite_title));
        alertdialog.setMessage(activity.getString(R.string.dialog_uninstalllite_text));
        // OK starts the uninstall and Cancel only dismisses.
        alertdialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new DismissUninstallListener(alertdialog));
        alertdialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new StartUninstallListener(activity, intent));
        alertdialog.show();
    }

    public static void showSetPasswordDialog(Activity activity)
    {
        // The action opens the system screen where the user picks and sets a screen lock.
        Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AlertDialog alertdialog = new AlertDialog.Builder(activity).create();
        alertdialog.setTitle(activity.getString(R.string.pref_lockscreen_system_security_title));
        alertdialog.setMessage(activity.getString(R.string.pref_lockscreen_system_security_dialog));
        alertdialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new DismissPasswordListener(alertdialog));
        alertdialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new StartPasswordListener(activity, intent));
        alertdialog.show();
    }

    public static void showAccessibilityDialog(Activity activity)
    {
        AlertDialog alertdialog = new AlertDialog.Builder(activity).create();
        alertdialog.setTitle(activity.getString(R.string.dialog_accessibility_title));
        // From API 18 on, the notification-access title replaces the title set just above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            alertdialog.setTitle(activity.getString(R.string.pref_category_notificationaccess));
        // The message format gets the app name as its one argument.
        alertdialog.setMessage(activity.getString(R.string.dialog_notificationsourcedisabled_text, new Object[] {
            activity.getString(R.string.app_name)
        }));
        alertdialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.dialog_accessibility_now), new AccessibilityListener(activity));
        alertdialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.dialog_accessibility_later), new DismissOnClickListener());
        alertdialog.show();
        // The flag is written as soon as the dialog is shown, whichever button the user later
        // picks.
        PreferenceUtils.setBoolean(activity, "pref_flag_rate_dialog", true);
    }
}
