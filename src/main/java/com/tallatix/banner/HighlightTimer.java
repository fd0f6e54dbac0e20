/*
 * Ends the one-second highlight started by a lock-screen tap. When it fires while the banner is
 * still listed, the view collapses and the active notification is cleared, so the next tap counts
 * as a first tap again.
 */
package com.tallatix.banner;

import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.util.TimeoutTimer;
import com.tallatix.view.BannerView;

class HighlightTimer extends TimeoutTimer {
    final BannerClickListener listener;
    final NotificationInfo notification;
    final View view;

    HighlightTimer(BannerClickListener bannerClickListener, long timeout,
                   NotificationInfo notificationInfo, View view) {
        super(timeout);
        listener = bannerClickListener;
        notification = notificationInfo;
        this.view = view;
    }

    @Override
    protected void onTimeout() {
        if (listener.manager.bannerRecyclerView.findNotification(notification.getKey()) != null) {
            ((BannerView) view).setExpanded(false);
            listener.manager.activeNotification = null;
        }
    }
}
