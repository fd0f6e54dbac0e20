/*
 * Forwards a tap on a banner to the recycler view's clickListener as onClick, with the banner view
 * and notification fixed at construction.
 */
package com.tallatix.view;

import android.view.View;

import com.tallatix.NotificationInfo;

class BannerInfoClickListener implements View.OnClickListener {

    private final BannerRecyclerView recyclerView;
    private final NotificationInfo notification;
    private final BannerView bannerView;

    BannerInfoClickListener(BannerRecyclerView recyclerView, BannerView bannerView,
                            NotificationInfo notification) {
        this.recyclerView = recyclerView;
        this.bannerView = bannerView;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        // Looked up on each click, so a null listener drops the tap and a listener set later still
        // takes effect.
        if (recyclerView.clickListener != null) {
            recyclerView.clickListener.onClick(bannerView, notification);
        }
    }
}
