/*
 * Routes each incoming notification to the user. dispatch drops anything NotificationFilter
 * rejects. showNotification handles every other case, including test notifications and fired
 * reminders: it loads the notification's texts, vibrates and plays sound unless downtime is
 * active, and then shows the notification on the lockscreen, as a banner or as a ticker popup,
 * depending on which app flavour AppUtils reports. Non-test notifications are then stored in
 * NotificationHistory. The banner and popup objects are created lazily on first use and reused for
 * the life of the dispatcher.
 */
package com.tallatix;

import android.content.Context;

import com.tallatix.banner.BannerOverlayManager;
import com.tallatix.history.NotificationHistory;
import com.tallatix.lockscreen.LockscreenManager;
import com.tallatix.model.NotificationFilter;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.sound.RingtoneUtils;
import com.tallatix.sound.VibrationUtils;
import com.tallatix.ticker.TickerNotifier;
import com.tallatix.util.DowntimeChecker;

public class NotificationDispatcher {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = NotificationDispatcher.class.getName();

    /**
     * Created by getBanner on first need and kept afterwards; read it through getBanner so it is
     * never null.
     */
    private BannerOverlayManager banner;

    private TickerNotifier popup;

    public NotificationDispatcher() {
    }

    public void dispatch(final Context context, NotificationInfo notification) {

        if (NotificationFilter.isFilteredOut(context, notification)) {
            return;
        }
        showNotification(context, notification);
    }

    /**
     * dispatch without the filter: for test notifications and fired reminders.
     */
    public void showNotification(final Context context, NotificationInfo notification) {

        // Texts must be extracted before the lockscreen, banner, popup or history use them; load
        // does the parsing only once per record.
        notification.load(context);

        // Downtime silences only vibration and sound; the visual display and the history write
        // still happen.
        if (!DowntimeChecker.isDowntimeActive(context)) {
            vibrate(context, notification);

            playSound(context, notification);
        }

        // The branches are checked in this order and only one runs, so a lockscreen app never
        // reaches the generic banner branch; when no flavour matches, nothing is shown but history
        // is still written.
        if (AppUtils.isLockscreenApp(context)) {

            if (LockscreenManager.isLocked()) {
                LockscreenManager.dispatchEvent(context, notification);
            } else {
                // While the device is unlocked, the lockscreen flavour shows a banner only if the
                // banner preference is on.
                if (PreferenceUtils.getBooleanPref(context, "pref_banner_enable")) {
                    getBanner(context).showBanner(notification);
                }
            }

        } else if (AppUtils.supportsNotifications(context)) {
            getBanner(context).showBanner(notification);
        } else if (AppUtils.isTicklrApp(context)) {
            getPopup(context).show(notification);
        }

        // Save to history, except test notifications
        if (notification.test) {

            if (notification.test) {
            }

        } else {

            // The history store is opened for this single insert and closed right after it.
            NotificationHistory db = NotificationHistory.getInstance(context);
            db.open();
            db.add(notification);
            db.close();
        }
    }

    /**
     * Vibrate with the reminder pattern or the pattern for the app
     */
    public void vibrate(Context context, NotificationInfo n) {
        // The reminder pattern wins only for reminders, and only when reminder vibration is
        // enabled and a non-empty pattern is stored; otherwise the per-app setting decides, and if
        // it is off there is no vibration.
        if (n.reminder
                && PreferenceUtils.getBooleanPref(context, "pref_reminder_vibrate")
                && !PreferenceUtils.getStringPref(context, "pref_reminder_vibrate_pattern").isEmpty()) {
            //Vibrator reminder mode
            VibrationUtils.vibrateForKey(context, PreferenceUtils.getStringPref(context, "pref_reminder_vibrate_pattern"));
        } else if (PreferenceUtils.isVibrateNotification(context, n.packageName)) {
            //Normal mode
            VibrationUtils.vibrateForKey(context, VibrationUtils.getPatternForApp(context, n));
        }
    }

    public void playSound(Context context, NotificationInfo n) {
        RingtoneUtils.playReminderSound(context, n);
    }

    public BannerOverlayManager getBanner(Context context) {
        if (this.banner == null) this.banner = new BannerOverlayManager(context);
        return this.banner;
    }

    public TickerNotifier getPopup(Context context) {
        if (this.popup == null) this.popup = new TickerNotifier(context);
        return this.popup;
    }

}
