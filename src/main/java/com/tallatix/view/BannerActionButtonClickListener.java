package com.tallatix.view;

import android.view.View;

import com.tallatix.NotificationInfo;

/**
 * Reports the click as onDismiss for this banner and notification. Nothing happens when no
 * click listener is set.
 */
class BannerActionButtonClickListener implements View.OnClickListener {

    private final BannerRecyclerView recyclerView;
    private final BannerView bannerView;
    private final NotificationInfo notification;

    BannerActionButtonClickListener(BannerRecyclerView recyclerView,
                                    BannerView bannerView, NotificationInfo notification) {
        this.recyclerView = recyclerView;
        this.bannerView = bannerView;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        if (recyclerView.clickListener != null) {
            recyclerView.clickListener.onDismiss(bannerView, notification);
        }
    }
}
