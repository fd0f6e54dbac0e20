/*
 * Queued notification launch, stored as closeAction on a secured lockscreen. It follows the
 * unsecured path of NotificationLaunchListener without the unlock: it cancels the grouped
 * notification through the listener service, removes the banner, then sends the pending intent,
 * and a cancelled intent is only logged.
 */
package com.tallatix.lockscreen;

import android.app.PendingIntent;

import com.tallatix.NotificationInfo;
import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;

class NotificationLaunchRunnable implements Runnable {

    final NotificationLaunchListener parent;
    final NotificationInfo notification;
    final PendingIntent intent;

    NotificationLaunchRunnable(NotificationLaunchListener parent,
                               NotificationInfo notification, PendingIntent intent) {
        this.parent = parent;
        this.notification = notification;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The service is looked up when the runnable runs, so if it is not available at that
        // moment the cancel step is skipped and the banner is still removed.
        NotificationListenerService service = ServiceStatus.getNotificationListenerService();
        if (service != null) {
            service.cancelGroupedNotification(notification);
        }
        parent.lockscreen.lockscreenView.getSwipeableBannerList().getBannerRecyclerView().removeNotification(notification);
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
