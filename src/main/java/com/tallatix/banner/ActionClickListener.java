/*
 * Handles a tap on a banner's action button: it cancels the grouped system notification when the
 * listener service exists, drops the banner, closes the overlay with lockscreen caching, then
 * fires the action's pending intent.
 */
package com.tallatix.banner;

import android.app.PendingIntent;
import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.service.ServiceStatus;
import com.tallatix.view.OnNotificationActionListener;

class ActionClickListener implements OnNotificationActionListener {
    final BannerOverlayManager manager;

    ActionClickListener(BannerOverlayManager bannerOverlayManager) {
        manager = bannerOverlayManager;
    }

    @Override
    public void onAction(NotificationInfo n, View view, PendingIntent intent) {
        // The service may be null; cancellation is then skipped but the banner is still removed.
        if (ServiceStatus.getNotificationListenerService() != null)
            ServiceStatus.getNotificationListenerService().cancelGroupedNotification(n);
        manager.bannerRecyclerView.removeNotification(n);
        manager.removeWindow(true);
        try {
            // Sent only after the window is gone; a canceled intent is just logged.
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
