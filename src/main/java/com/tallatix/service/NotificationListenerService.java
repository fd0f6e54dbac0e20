/*
 * Each posted notification is logged, optionally suppressed, passed to every
 * NotificationEventListener, and then handed to a NotificationExtractTask. On the UI thread, that
 * task dispatches it as a NotificationInfo to the background service's handler. Removed
 * notifications only reach the listeners. When ticker heads-up is disabled for the posting
 * package, the app's own notifications are cancelled. For other packages outside the dialer list,
 * a blank max-priority notification with a full-screen intent is posted instead. onCreate stores
 * the instance and application context, which the rest of the class and NotificationExtractTask
 * depend on.
 */
package com.tallatix.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.tallatix.ArrayResources;
import com.tallatix.DrawableIds;
import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives the notifications from the Android framework and passes them
 * to the listeners and the background service for further processing.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationListenerService extends android.service.notification.NotificationListenerService {

    private static final String TAG = NotificationListenerService.class.getName();
    protected static NotificationListenerService instance = null;

    /**
     * Package-private so that NotificationExtractTask can pass it to the handler. It is null
     * before onCreate.
     */
    Context context;
    /**
     * Duplicates are allowed, and each registration is called once per event.
     */
    private List<NotificationEventListener> listeners = new ArrayList<NotificationEventListener>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }

    @Override
     public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger.logInfo(TAG, "Notification posted : [" + sbn + "]");
        if (PreferenceUtils.isTickerHeadsUpDisabled(context, sbn.getPackageName())) {
            // Notifications from this app itself are cancelled rather than covered by a
            // full-screen notification.
            if (sbn.getPackageName().equals(getPackageName())) {
                // Keys exist only from Lollipop; earlier levels cancel by package, tag and id.
                if (DeviceUtils.isLollipopOrLater()) {
                    cancelNotification(sbn.getKey());
                } else {
                    cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                }
            } else if (!Arrays.asList(context.getResources().getStringArray(
                    ArrayResources.packages_dialer)).contains(sbn.getPackageName())) {

                NotificationManager mNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification fullScreenNotification =
                        new Notification.Builder(this)
                                .setContentTitle("")
                                .setContentText("")
                                .setSmallIcon(DrawableIds.ic_actionbar)
                                .setPriority(Notification.PRIORITY_MAX)
                                .setFullScreenIntent(PendingIntent.getActivity(
                                        context, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK), true)
                                .setAutoCancel(true)
                                .build();
                // Always uses id 1, so each new notification replaces the previous one;
                // auto-cancel removes it when it is tapped.
                mNotificationManager.notify(1, fullScreenNotification);
            }
        }
        // Dispatch notification to all listeners
        for (NotificationEventListener listener : listeners) {
            listener.onPosted(sbn);
        }
        // Listeners run synchronously first; the task then returns the notification unchanged and
        // dispatches it on the UI thread.
        new NotificationExtractTask(this).execute(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger.logInfo(TAG, "Notification removed : [" + sbn + "]");
        // Dispatch removed notification to all listeners
        for (NotificationEventListener listener : listeners) {
           listener.onRemoved(sbn);
        }
    }

    public void cancelGroupedNotification(NotificationInfo notification) {
        // Does nothing unless grouping is enabled. On Lollipop and later, a notification with an
        // empty systemKey is not cancelled.
        if (PreferenceUtils.getBooleanPref(context, "pref_notification_group")) {
            try {
                if (!DeviceUtils.isLollipopOrLater()) {
                    cancelNotification(notification.packageName, notification.tag, notification.id);
                } else if (!TextUtils.isEmpty(notification.systemKey)) {
                    cancelNotification(notification.systemKey);
                }
            } catch (SecurityException exception) {
                // The SecurityException is passed to Crashlytics.logException and not rethrown.
                Crashlytics.logException(exception);
            }
        }
    }

    /**
     * Overridden where media keys can be dispatched.
     */
    public boolean dispatchMediaKey(int keyCode) {
        // The base version sends nothing and returns false; NotificationListenerKitKat overrides
        // it to send media keys.
        return false;
    }

    public static NotificationListenerService getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    public void addListener(NotificationEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NotificationEventListener listener) {
        listeners.remove(listener);
    }

}
