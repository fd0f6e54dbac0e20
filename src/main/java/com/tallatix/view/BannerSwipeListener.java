/*
 * Translates a banner's start and stop callbacks into onAdded and onRemoved on the recycler view's
 * swipeListener, for the notification fixed at construction.
 */
package com.tallatix.view;

import com.tallatix.NotificationInfo;

/**
 * Forwards start/stop of a banner to the recycler view's swipe listener
 */
class BannerSwipeListener implements BannerStateListener {

    private final BannerRecyclerView recyclerView;
    private final NotificationInfo notification;

    BannerSwipeListener(BannerRecyclerView recyclerView, NotificationInfo notification) {
        this.recyclerView = recyclerView;
        this.notification = notification;
    }

    @Override
    public void onStart() {
        // The listener is null-checked on each call, so without a swipe listener both callbacks do
        // nothing.
        if (recyclerView.swipeListener != null) {
            recyclerView.swipeListener.onAdded(notification);
        }
    }

    @Override
    public void onStop() {
        if (recyclerView.swipeListener != null) {
            recyclerView.swipeListener.onRemoved(notification);
        }
    }
}
