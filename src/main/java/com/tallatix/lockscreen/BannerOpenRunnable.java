/*
 * Queued banner open, stored as the lockscreen's closeAction on a secured lockscreen; it opens the
 * notification and removes its banner but does not call unlock, unlike the unsecured path in
 * BannerGestureListener.
 */
package com.tallatix.lockscreen;

import com.tallatix.NotificationInfo;

class BannerOpenRunnable implements Runnable {

    final BannerGestureListener parent;
    final NotificationInfo notification;

    BannerOpenRunnable(BannerGestureListener parent, NotificationInfo notification) {
        this.parent = parent;
        this.notification = notification;
    }

    @Override
    public void run() {
        notification.open(parent.lockscreen.context);
        parent.lockscreen.lockscreenView.getSwipeableBannerList().getBannerRecyclerView().removeNotification(notification);
    }
}
