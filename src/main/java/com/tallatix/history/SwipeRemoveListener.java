/*
 * Swiping an item away deletes its history row and removes it from the list.
 */
package com.tallatix.history;

import com.tallatix.NotificationInfo;
import com.tallatix.view.NotificationCallback;

class SwipeRemoveListener extends NotificationCallback {

    final HistoryFragment fragment;

    SwipeRemoveListener(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void handleNotification(NotificationInfo info) {
        fragment.history.open();
        // The key must match the one NotificationHistory.add built, getKey followed by when.
        fragment.history.removeByKey(info.getKey() + info.when);
        fragment.history.close();
        // Rebuilds the menu so the clear item hides once the last row is gone.
        fragment.getActivity().invalidateOptionsMenu();
        fragment.list.removeNotification(info);
    }

}
