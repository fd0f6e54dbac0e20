/*
 * Forwards a long press on a banner to the recycler view's clickListener as onLongClick, with the
 * banner and its notification.
 */
package com.tallatix.view;

import android.view.View;

import com.tallatix.NotificationInfo;

/**
 * LongClickListener for banners
 *
 */
class BannerLongClickListener implements View.OnLongClickListener {

    private final BannerRecyclerView recyclerView;
    private final BannerView bannerView;
    private final NotificationInfo notification;

    BannerLongClickListener(BannerRecyclerView recyclerView,
                                    BannerView bannerView, NotificationInfo notification) {
        this.recyclerView = recyclerView;
        this.bannerView = bannerView;
        this.notification = notification;
    }

    @Override
    public boolean onLongClick(View v) {
        if (recyclerView.clickListener != null) {
            recyclerView.clickListener.onLongClick(bannerView, notification);
        }
        // Returns true even when no listener is set, so the long press is always consumed and no
        // plain click follows on release.
        return true;
    }
}
