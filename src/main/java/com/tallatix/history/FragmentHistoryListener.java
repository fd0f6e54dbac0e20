/*
 * Keeps HistoryFragment's list in step with NotificationHistory changes and switches between the
 * list and the empty banner as entries come and go.
 */
package com.tallatix.history;

import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.ViewIds;

class FragmentHistoryListener implements HistoryListener {

    final HistoryFragment fragment;

    FragmentHistoryListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called from NotificationHistory.removeByKey, which also covers the oldest-entry trim done by
     * add.
     */
    public void onRemoved(String key) {
        fragment.list.removeNotificationByKey(key);
        if (fragment.list.hasNoNotifications()) {
            fragment.list.setVisibility(View.GONE);
            fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.VISIBLE);
        }
    }

    public void onAdded(NotificationInfo notification) {
        // Reminder and test notifications are stored but never shown, the same filter
        // LoadHistoryTask applies.
        if (!notification.reminder && !notification.test) {
            fragment.list.addNotification(notification);
            if (!fragment.list.hasNoNotifications()) {
                fragment.list.setVisibility(View.VISIBLE);
                fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.GONE);
            }
            // Scrolls to the top so the entry just added is visible.
            fragment.list.scrollToPosition(0);
        }
    }
}
