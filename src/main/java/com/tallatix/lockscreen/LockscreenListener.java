/*
 * Reacts to changes in the banner list and in notification visibility on the sliding lockscreen.
 * Showing or hiding the banner list hides or shows the notification dim and, in the vertical
 * layout, hides or shows the clock's clear button. When a single notification is shown or hidden,
 * it is removed from or added to NotificationCache unless grouping is on and the device is
 * JellyBean MR2 or later, and the vertical shortcut panel refreshes its counts.
 */
package com.tallatix.lockscreen;

import android.content.Intent;

import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.view.NotificationStateListener;

class LockscreenListener implements NotificationStateListener {

    final SlidingLockscreenView lockscreen;

    LockscreenListener(SlidingLockscreenView lockscreen) {
        this.lockscreen = lockscreen;
    }

    @Override
    public void onBannerShown() {
        lockscreen.hideNotificationDim();
        if (lockscreen.vertical) {
            // The vertical layout is assumed to use the LockerPro clock and unlock views; any
            // other view type would fail these casts.
            LockerProClockView clockView = (LockerProClockView) lockscreen.lockscreenView.getClockView();
            clockView.setShowClearButton(false);
        }
    }

    @Override
    public void onNotificationShown(NotificationInfo notification) {
        // A shown music-control notification only sends the media stop broadcast and skips the
        // cache and the count refresh.
        if (notification.musicControl) {
            Intent i = new Intent("com.tallatix.media.STOP");
            lockscreen.context.sendBroadcast(i);
        } else {

            // The cache is used only when grouping is unavailable on this platform level or turned
            // off in preferences.
            if (!DeviceUtils.isJellyBeanMr2OrLater() || !PreferenceUtils.getBooleanPref(lockscreen.context, "pref_notification_group")) {
                NotificationCache.removeNotification(lockscreen.context, notification);
            }

            if (lockscreen.vertical) {
                LockerProUnlockView unlockView = (LockerProUnlockView) lockscreen.lockscreenView.getUnlockView();
                unlockView.getShortcutPanel().updateCounts();
            }
        }
    }

    @Override
    public void onNotificationHidden(NotificationInfo notification) {

        if (!DeviceUtils.isJellyBeanMr2OrLater() || !PreferenceUtils.getBooleanPref(lockscreen.context, "pref_notification_group")) {
            NotificationCache.addNotification(lockscreen.context, notification);
        }

        if (lockscreen.vertical) {
            LockerProUnlockView unlockView = (LockerProUnlockView) lockscreen.lockscreenView.getUnlockView();
            unlockView.getShortcutPanel().updateCounts();
        }
    }

    @Override
    public void onBannerHidden() {
        lockscreen.showNotificationDim();
        if (lockscreen.vertical) {
            LockerProClockView clockView = (LockerProClockView) lockscreen.lockscreenView.getClockView();
            clockView.setShowClearButton(true);
        }
    }
}
