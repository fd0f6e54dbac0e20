/*
 * Broadcast receiver that maps five test action strings to abstract handlers implemented by a
 * subclass such as BackgroundTestReceiver. The test-notification action carries an optional
 * packageName extra that selects a per-package variant. Actions that match none of the strings are
 * ignored.
 */
package com.tallatix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Handles broadcast events for testing notifications, sounds and lockscreen.
 */
public abstract class TestActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action_handle_test_notification")) {
            String packageName = intent.getStringExtra("packageName");
            // A null or empty packageName falls back to the generic test notification.
            if (packageName != null && !TextUtils.isEmpty(packageName)) {
                handleTestNotificationFor(packageName);
            } else {
                handleTestNotification();
            }
        } else if (intent.getAction().equals("action_test_sound_vibration")) {
            testSoundVibration();
        } else if (intent.getAction().equals("action_test_reminder_sound_vibration")) {
            testReminderSoundVibration();
        } else if (intent.getAction().equals("action_test_lockscreen")) {
            testLockscreen();
        } else if (intent.getAction().equals("action_handle_ticklr_welcome_notification")) {
            handleTicklrWelcome();
        }
    }

    /**
     * Handlers receive neither the context nor the intent, so implementations reach any context
     * they need on their own, as BackgroundTestReceiver does through its service.
     */
    public abstract void handleTestNotification();

    public abstract void handleTestNotificationFor(String packageName);

    public abstract void testSoundVibration();

    public abstract void testReminderSoundVibration();

    public abstract void testLockscreen();

    public abstract void handleTicklrWelcome();
}
