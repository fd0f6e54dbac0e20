/*
 * Forwards a tap on a notification action view to the recycler view's actionClickListener. It
 * passes the notification, the tapped view and the PendingIntent captured at construction, and
 * ignores the tap when no listener is set.
 */
package com.tallatix.view;

import android.app.PendingIntent;
import android.view.View;

import com.tallatix.NotificationInfo;

/**
 * Click listener for action buttons
 */
class BannerActionClickListener implements View.OnClickListener {

    private final BannerRecyclerView recyclerView;
    private final NotificationInfo notification;
    private final PendingIntent pendingIntent;

    BannerActionClickListener(BannerRecyclerView recyclerView,
                              NotificationInfo notification, PendingIntent pendingIntent) {
        this.recyclerView = recyclerView;
        this.notification = notification;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives clicks.
        if (recyclerView.actionClickListener != null) {
            recyclerView.actionClickListener.onAction(notification, v, pendingIntent);
        }
    }
}
