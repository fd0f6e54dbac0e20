/*
 * Auto-removal timer for one banner, started by BannerEventListener with the per-package timeout
 * in milliseconds; on expiry it hands the notification to onNotificationTimeout, which removes the
 * banner and the timer entry.
 */
package com.tallatix.banner;

import com.tallatix.NotificationInfo;
import com.tallatix.util.TimeoutTimer;

class NotificationTimer extends TimeoutTimer {
    final NotificationInfo notification;
    final BannerEventListener listener;

    NotificationTimer(BannerEventListener bannerEventListener, long timeout,
                      NotificationInfo notificationInfo) {
        super(timeout);
        listener = bannerEventListener;
        notification = notificationInfo;
    }

    @Override
    protected void onTimeout() {
        listener.manager.onNotificationTimeout(notification);
    }
}
