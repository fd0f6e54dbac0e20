/*
 * Turns an AccessibilityEvent into a banner on the owning BannerRecyclerView. The background step
 * only passes the event through. The main-thread step builds a NotificationInfo from it, drops it
 * if it is null or filtered out, then loads it and adds it to the owner.
 */
package com.tallatix.view;

import android.os.AsyncTask;
import android.view.accessibility.AccessibilityEvent;

import com.tallatix.NotificationInfo;
import com.tallatix.model.NotificationFilter;

/**
 * Shows a notification built from an AccessibilityEvent
 */
class AccessibilityEventTask extends AsyncTask<AccessibilityEvent,Integer,AccessibilityEvent> {
    final BannerRecyclerView owner;

    AccessibilityEventTask(BannerRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    protected AccessibilityEvent doInBackground(AccessibilityEvent... event) {
        return extractNotification(event);
    }

    @Override
    protected void onPostExecute(AccessibilityEvent accessibilityEvent) {
        showNotification(accessibilityEvent);
    }

    protected AccessibilityEvent extractNotification(AccessibilityEvent... event) {
        // Only the first event is used and any further arguments are ignored; calling with no
        // arguments throws on this index.
        return event[0];
    }

    protected void showNotification(AccessibilityEvent accessibilityEvent) {
        super.onPostExecute(accessibilityEvent);
        NotificationInfo notification = NotificationInfo
                .fromAccessibilityEvent(accessibilityEvent);
        if (notification != null) {
            // Filtering runs on the main thread, so a filtered notification is never loaded or
            // added.
            if (!NotificationFilter.isFilteredOut(owner.context, notification)) {
                notification.load(owner.context);
                owner.addNotification(notification);
            }
        }
    }

}
