/*
 * Owns a system overlay window that shows notification banners at the top of the screen. The
 * constructor builds a swipeable banner list and attaches every listener class of this package to
 * it. Those listeners reach back into the package-private fields bannerRecyclerView,
 * activeNotification and timers, which form the shared state. showBanner adds a banner and
 * attaches the window on first use, removeWindow and dismissWindow cancel timers and detach it,
 * and onNotificationTimeout runs when a per-notification timer fires. windowAdded tracks
 * attachment so the view is added only once.
 */
package com.tallatix.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.tallatix.AppUtils;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.lockscreen.NotificationCache;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.reminder.ReminderDatabase;
import com.tallatix.sound.VibrationUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.system.ProximityWakeLockManager;
import com.tallatix.system.ScreenStateReceiver;
import com.tallatix.util.DowntimeChecker;
import com.tallatix.util.Logger;
import com.tallatix.util.TimeoutTimer;
import com.tallatix.view.BannerEntry;
import com.tallatix.view.BannerRecyclerView;
import com.tallatix.view.BannerStyle;
import com.tallatix.view.ShadowDirection;
import com.tallatix.view.ShadowOverlay;
import com.tallatix.view.SwipeableBannerList;

import java.util.HashMap;

public class BannerOverlayManager {

    /**
     * The list inside bannerList; the listeners add, remove and clear entries through it.
     */
    BannerRecyclerView bannerRecyclerView;

    static final String TAG = BannerOverlayManager.class.getName();
    private Context context;
    private SwipeableBannerList bannerList;
    private WindowManager windowManager;
    private boolean windowAdded = false;
    private boolean hidden = false;
    /**
     * The banner expanded by a first lock-screen tap; BannerClickListener sets it and
     * HighlightTimer clears it.
     */
    NotificationInfo activeNotification;
    /**
     * Auto-removal timers by notification key, added in BannerEventListener and removed on
     * timeout, swipe or rehide; canceling them in removeWindow leaves the entries in place.
     */
    HashMap<String, TimeoutTimer> timers = new HashMap<String, TimeoutTimer>();

    public BannerOverlayManager(Context context) {
        this.context = context;

        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // Create the view
        bannerList = new SwipeableBannerList(context, null);
        bannerList.setOrientation(LinearLayout.VERTICAL);
        bannerList.setOnClearListener(new ClearListener(this));
        bannerList.setOverlay(true);

        bannerRecyclerView = bannerList.getBannerRecyclerView();
        bannerRecyclerView.setLimitHeight(true);
        bannerRecyclerView.setVerticalFadingEdgeEnabled(true);

        // The mode and grouping prefs are read only here, so later changes apply only to a new
        // manager.
        bannerRecyclerView.setMode(PreferenceUtils.getIntPref(context, "pref_notification_mode"));

        bannerRecyclerView.setOnViewResizeListener(new ResizeListener(this, context));
        if (!PreferenceUtils.getBooleanPref(context, "pref_notification_group")) {
            bannerRecyclerView.setHandleSystemNotifications(false);
        } else {
            bannerRecyclerView.setHandleSystemNotifications(true);
        }

        ScreenStateReceiver.addListener(new OverlayScreenListener(this));
        bannerRecyclerView.addNotificationListener(new BannerEventListener(this, context));
        bannerRecyclerView.setOnSwipeListener(new SwipeListener(this, context));
        bannerRecyclerView.setOnClickListener(new BannerClickListener(this, context));
        bannerRecyclerView.setOnActionClickListener(new ActionClickListener(this));

        bannerRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Runs when a NotificationTimer fires. It removes the banner, deletes the reminder row for a
     * reminder, copies the notification into NotificationCache for a lockscreen app, then drops
     * the timer entry.
     */
    final void onNotificationTimeout(NotificationInfo notification) {
        Logger.logDebug(TAG, "Timer finished for notification : " + notification);
        bannerRecyclerView.removeNotification(notification);
        if (notification.reminder) {
            ReminderDatabase database = ReminderDatabase.getInstance(context);
            database.open();
            database.deleteReminder(notification.getUniqueKey());
            database.close();
        }
        if (AppUtils.isLockscreenApp(context)) {
            // Caching is skipped only on Jelly Bean MR2 or later with grouping enabled.
            if (!DeviceUtils.isJellyBeanMr2OrLater() || !PreferenceUtils.getBooleanPref(context, "pref_notification_group")) {
                NotificationCache.addNotification(context, notification);
            }
        }
        timers.remove(notification.getKey());
    }

    /**
     * Builds a full-width, content-height window pinned top-centre in a system window type;
     * FLAG_NOT_FOCUSABLE keeps key input going to the window below.
     */
    @SuppressLint("InlinedApi")
    private WindowManager.LayoutParams createLayoutParams() {
        int height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                height,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        params.gravity = Gravity.TOP | Gravity.CENTER;
        return params;
    }

    /**
     * With lockscreen true on a lockscreen app, remaining banners are copied into
     * NotificationCache before they are cleared; with false they are simply dropped.
     */
    void removeWindow(boolean lockscreen) {
        for (String key : timers.keySet()) {
            timers.get(key).cancel();
        }
        if (AppUtils.isLockscreenApp(context) && lockscreen) {
            for (BannerEntry entry : bannerRecyclerView.getNotificationData()) {
                NotificationCache.addNotification(context, entry.notification);
            }
        }

        bannerRecyclerView.clearNotifications();
        Logger.logDebug(TAG, "User present, removing window");
        // removeView throws IllegalArgumentException if the view is not attached, for example on a
        // repeated call; ShadowOverlay.remove is then skipped as well.
        try {
            windowManager.removeView(bannerList);
            ShadowOverlay.remove(context);
        } catch (IllegalArgumentException e) {
            Logger.logError(TAG, "View is not attached to the window manager");
        }
        windowAdded = false;
    }

    /**
     * Like removeWindow but without caching or clearing banners; the shadow is removed first, so
     * it goes even when the view was not attached.
     */
    final void dismissWindow() {
        for (String key : timers.keySet()) {
            timers.get(key).cancel();
        }
        Logger.logDebug(TAG, "User present, removing window");
        ShadowOverlay.remove(context);
        try {
            windowManager.removeView(bannerList);
        } catch (IllegalArgumentException e) {
            Logger.logWarn(TAG, "View not attached");
        }
        windowAdded = false;
    }


    /**
     * Add the given notification to the banner overlay window.
     */
    public void showBanner(NotificationInfo notification) {
        try {
            // Check if banners are allowed in this context
            int displayMode = PreferenceUtils.getIntPref(context, "pref_banner_display");
            // A pref_banner_display of 2 shows banners only while locked, and 1 only while the
            // user is present; any other value always shows them.
            if (displayMode == 2 && ScreenStateReceiver.isUserPresent) {
                return;
            } else if (displayMode == 1 && !ScreenStateReceiver.isUserPresent) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                bannerRecyclerView.setAlpha(1.0f);
            }
            bannerRecyclerView.setTheme(BannerStyle.getTheme(context));

            bannerRecyclerView.addNotification(notification);

            // The window is attached once, and later banners join the existing list.
            if (!windowAdded) {
                Logger.logDebug(TAG, "Window not added yet, adding window");
                ShadowOverlay.show(context, 250, ShadowDirection.TOP_TO_BOTTOM);
                windowManager.addView(bannerList, createLayoutParams());
                windowAdded = true;
            }

            // With the screen off, a package set to wake the screen outside downtime turns on
            // proximity screen-off handling.
            if (!ScreenStateReceiver.isScreenOn && PreferenceUtils.isWakeScreen(context, notification.packageName) &&
                    !DowntimeChecker.isDowntimeActive(context)) {
                ProximityWakeLockManager.enableProximityScreenOff(context);
            }

        } catch (Exception e) {
            // On any failure, the window is detached immediately and windowAdded is reset so the
            // next call adds it again; the shadow is removed and the exception is reported.
            try {
                windowManager.removeViewImmediate(bannerList);
            } catch (Exception ignore) {
            }
            windowAdded = false;
            ShadowOverlay.remove(context);
            Crashlytics.logException(e);
            Logger.logError(TAG, e.getMessage(), e);
        }
    }

    /**
     * Callers pass 1 for a tap and 2 for a swipe; other values do nothing, and nothing vibrates
     * while the haptic pref is off.
     */
    void vibrateForAction(int action) {
        boolean doVibrate = PreferenceUtils.getBooleanPref(context, "pref_sound_vibrate_haptic");
        if (!doVibrate)
            return;
        if (action == 1) {
            VibrationUtils.vibrateForKey(context, context.getString(StringIds.vibration_action));
        } else if (action == 2) {
            VibrationUtils.vibrateForKey(context, context.getString(StringIds.vibration_left_swipe));
        }
    }
}
