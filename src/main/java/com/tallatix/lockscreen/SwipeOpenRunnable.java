/*
 * Queued open stored by SwipeOpenListener on a secured lockscreen; it opens the notification and
 * removes its banner without calling unlock.
 */
package com.tallatix.lockscreen;

import com.tallatix.NotificationInfo;

class SwipeOpenRunnable implements Runnable {

    final SwipeOpenListener parent;
    final NotificationInfo notification;

    SwipeOpenRunnable(SwipeOpenListener parent, NotificationInfo notification) {
        this.parent = parent;
        this.notification = notification;
    }

    @Override
    public void run() {
        notification.open(parent.lockscreen.context);
        parent.lockscreen.lockscreenView.getSwipeableBannerList().getBannerRecyclerView().removeNotification(notification);
    }
}
