/*
 * Handles an action pending intent fired from a lockscreen notification. A music-control action is
 * sent at once and the lockscreen stays up. For other notifications on a secured lockscreen, the
 * launch is queued as closeAction through NotificationLaunchRunnable and the view slides to the
 * unlock page. Without security, the grouped notification is cancelled through the listener
 * service when that service is running, the banner is removed, the screen unlocks, and then the
 * intent is sent.
 */
package com.tallatix.lockscreen;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;
import com.tallatix.view.OnNotificationActionListener;

class NotificationLaunchListener implements OnNotificationActionListener {

    final SlidingLockscreenView lockscreen;

    NotificationLaunchListener(SlidingLockscreenView lockscreen) {
        this.lockscreen = lockscreen;
    }

    @Override
    public void onAction(NotificationInfo notification, View view, PendingIntent pendingIntent) {
        if (notification.musicControl) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else {
            if (lockscreen.securityMode != SecurityType.NONE) {
                lockscreen.closeAction = new NotificationLaunchRunnable(this, notification, pendingIntent);
                lockscreen.slideToUnlockPage(false);
            } else {
                NotificationListenerService service = ServiceStatus.getNotificationListenerService();
                if (service != null) {
                    service.cancelGroupedNotification(notification);
                }
                lockscreen.lockscreenView.getSwipeableBannerList().getBannerRecyclerView().removeNotification(notification);
                // The unlock comes before the send, so if the intent has been cancelled the
                // lockscreen is already gone and the failure is only logged.
                lockscreen.unlock(true);
                try {
                    if (PreferenceUtils.getBooleanPref(lockscreen.context, "pref_display_halo")) {
                        // extra launch flag used when halo is enabled
                        Intent fillIn = new Intent();
                        fillIn.addFlags(8192);
                        // The fill-in intent only adds flags to the launch, and 0 is the result
                        // code handed to the intent's target.
                        pendingIntent.send(lockscreen.context, 0, fillIn);
                    } else {
                        pendingIntent.send();
                    }
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
