/*
 * Listens to status bar notification events. While handleSystemNotifications is set on the
 * recycler view, each removed notification goes to a new DismissTask; posted notifications are
 * ignored.
 */
package com.tallatix.view;

import android.service.notification.StatusBarNotification;

import com.tallatix.service.NotificationEventListener;
import com.tallatix.util.Logger;

/**
 * Removes banners for notifications removed from the status bar
 */
class NotificationRemovedListener implements NotificationEventListener {

    private final BannerRecyclerView recyclerView;

    NotificationRemovedListener(BannerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onPosted(StatusBarNotification sbn) {
        // Not used
    }

    @Override
    public void onRemoved(StatusBarNotification sbn) {
        // The flag is read per event, so clearing it stops removals without unregistering this
        // listener.
        if (recyclerView.handleSystemNotifications) {
            Logger.logDebug(BannerRecyclerView.TAG, "Event received, removing notification : " + sbn);
            new DismissTask(recyclerView).execute(sbn);
        }
    }
}
