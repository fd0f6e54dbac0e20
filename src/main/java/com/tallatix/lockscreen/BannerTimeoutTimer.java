/*
 * One-shot timer started after a first banner tap. On timeout it collapses that banner and clears
 * the lockscreen's remembered notification, so the next tap counts as a first tap again.
 */
package com.tallatix.lockscreen;

import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.util.TimeoutTimer;
import com.tallatix.view.BannerView;

class BannerTimeoutTimer extends TimeoutTimer {

    final BannerGestureListener parent;

    final NotificationInfo notification;
    final boolean useUniqueKey;
    final View banner;

    BannerTimeoutTimer(BannerGestureListener parent, long timeout, NotificationInfo notification,
                       boolean useUniqueKey, View banner) {
        super(timeout);
        this.parent = parent;

        this.notification = notification;
        this.useUniqueKey = useUniqueKey;
        this.banner = banner;
    }

    @Override
    protected void onTimeout() {

        // The notification is looked up by the same kind of key that was chosen at tap time. If it
        // has left the list in the meantime, for example because it was opened, nothing is changed
        // and lastNotification stays as it is.
        String key = notification.getKey();
        if (useUniqueKey) {
            key = notification.getUniqueKey();
        }
        if (parent.lockscreen.lockscreenView.getSwipeableBannerList().getBannerRecyclerView().findNotification(key) != null) {
            ((BannerView) banner).setExpanded(false);
            parent.lockscreen.lastNotification = null;
        }

    }
}
