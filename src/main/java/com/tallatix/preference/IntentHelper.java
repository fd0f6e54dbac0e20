/*
 * Static helpers that open outside screens: the contact dialog and its feedback mail, the store
 * page for rating and sharing, notification-access settings, a rate dialog and a debug screen. The
 * contact flow runs from showContactDialog to ContactChoiceListener and then to
 * handleContactChoice. That method builds a mailto intent and hands it to Logger.generateLogFile,
 * whose FeedbackIntentCallback starts it once a log file (or null) is ready. rateApp also commits
 * a flag in app preferences recording that the store was opened for rating.
 */
package com.tallatix.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.rating.RateDialog;
import com.tallatix.AppUtils;
import com.tallatix.StringIds;
import com.tallatix.debug.DebugActivity;
import com.tallatix.util.Logger;

public class IntentHelper {

    private static final String TAG = IntentHelper.class.getName();

    /**
     * Choice 0, the first dialog item, goes straight to rateApp. Choices 1 to 3 take the mail path
     * below.
     */
    static void handleContactChoice(Activity activity, int which) {
        if (which == 0) {
            rateApp(activity);
        } else {
            // Stays empty if the package lookup fails, and the subject then ends with the app name
            // and a trailing space.
            String version = "";
            try {
                version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            final String message = activity.getString(StringIds.about_contact_message_help) + "\n\n";
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String email = "mailto:" + activity.getString(StringIds.app_contact);
            String tag = "";
            // Maps the dialog index to a subject tag in item order: 1 gives [DISLIKE], 2 gives
            // [BUG] and 3 gives [HELP]. Any other index leaves the tag empty.
            switch (which) {
                case 0:
                    tag = "[LOVE]";
                    break;
                case 1:
                    tag = "[DISLIKE]";
                    break;
                case 2:
                    tag = "[BUG]";
                    break;
                case 3:
                    tag = "[HELP]";
                    break;
            }
            // Each piece is URI-encoded on its own so brackets and spaces survive in the mailto
            // query. Example: choice 2 gives the subject "[BUG] <app name> <version>" and a body
            // of the help text followed by two newlines.
            intent.setData(Uri.parse(email + "?subject=" + Uri.encode(tag) + Uri.encode(" ") + Uri.encode(activity.getString(StringIds.app_name) + " " + version) + "&body=" + Uri.encode(message)));
            // The intent is not started here; FeedbackIntentCallback starts it after the log file
            // step finishes.
            Logger.generateLogFile(activity, new FeedbackIntentCallback(intent, activity));
        }
    }

    public static void showContactDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Item order must match the indices handled in handleContactChoice: love, dislike, bug,
        // help.
        builder.setItems(new CharSequence[]{
                context.getString(StringIds.contact_love),
                context.getString(StringIds.contact_dislike),
                context.getString(StringIds.contact_bug),
                context.getString(StringIds.contact_help)
        }, new ContactChoiceListener(context));
        builder.show();
    }

    /**
     * Builds the same intent openNotificationSettings launches, for callers that start it
     * themselves. From API 18 it targets the notification-listener settings, and before that the
     * accessibility settings.
     */
    public static Intent createNotificationListenerIntent() {
        final Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        else
            intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        // These flags keep the settings screen out of the activity history and the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    /**
     * Opens the same screen as createNotificationListenerIntent, but launches it directly. A
     * device without that settings activity gets a toast instead of an ActivityNotFoundException.
     */
    public static void openNotificationSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(StringIds.toast_service_settings_not_found), Toast.LENGTH_LONG).show();
            }
        } else {
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(StringIds.toast_service_settings_not_found), Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void showRateDialog(Context context) {
        RateDialog dialog = new RateDialog(context);
        dialog.showDialog();
    }

    public static void openDebugActivity(Context context) {
        context.startActivity(new Intent(context, DebugActivity.class));
    }

    /**
     * Opens the market: URI for this app's package. The new-task flag lets a non-activity context
     * start it.
     */
    public static void rateApp(Context context) {
        String marketUrl = getMarketUrl(context, context.getString(StringIds.app_package));
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(marketUrl));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // If no app handles the market URI, the failure is only logged.
            Logger.logError(TAG, "No store app to open : " + e);
        }
        // The rate flag is committed synchronously whether or not a store activity started.
        SharedPreferences.Editor editor = AppUtils.getPreferences(context).edit();
        editor.putBoolean("pref_flag_rate_dialog", true);
        editor.commit();
    }

    /**
     * Shares the https store link as plain text through a chooser. No new-task flag is set, so the
     * context is expected to be an activity.
     */
    public static void shareApp(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getPlayStoreUrl(context, context.getString(StringIds.app_package)));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this app!");
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public static String getMarketUrl(Context context, String targetPackage) {
        return "market://details?id=[PACKAGE]".contains("[PACKAGE]") ?
                "market://details?id=[PACKAGE]".replace("[PACKAGE]", targetPackage) :
                "market://details?id=[PACKAGE]";
    }

    /**
     * Same placeholder substitution for the https store page that shareApp sends.
     */
    public static String getPlayStoreUrl(Context context, String targetPackage) {
        return "https://play.google.com/store/apps/details?id=[PACKAGE]".contains("[PACKAGE]") ?
                "https://play.google.com/store/apps/details?id=[PACKAGE]".replace("[PACKAGE]", targetPackage) :
                "https://play.google.com/store/apps/details?id=[PACKAGE]";
    }
}
