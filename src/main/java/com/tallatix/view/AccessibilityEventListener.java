/*
 * Passes accessibility events from the service layer into the banner list. Each received event
 * goes to a new AccessibilityEventTask bound to the shared BannerRecyclerView.
 */
package com.tallatix.view;

import android.view.accessibility.AccessibilityEvent;

import com.tallatix.util.Logger;

/**
 * Adds notifications from received accessibility events
 */
class AccessibilityEventListener implements com.tallatix.service.AccessibilityEventListener {

    private final BannerRecyclerView recyclerView;

    AccessibilityEventListener(BannerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onEventReceived(AccessibilityEvent event) {
        // The flag is read on every event, so clearing it stops new banners from events without
        // unregistering this listener.
        if (recyclerView.handleSystemNotifications) {
            Logger.logDebug(BannerRecyclerView.TAG, "Event received, adding notification : " + event);
            new AccessibilityEventTask(recyclerView).execute(event);
        }
    }
}
