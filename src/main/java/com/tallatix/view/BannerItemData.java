/*
 * A mutable per-item record that holds a notification, its banner view and its two icons, tied to
 * one BannerRecyclerView.
 */
package com.tallatix.view;

import android.graphics.Bitmap;

import com.tallatix.NotificationInfo;

class BannerItemData {

    NotificationInfo notification;
    BannerView bannerView;
    Bitmap largeIcon;
    Bitmap smallIcon;
    final BannerRecyclerView recyclerView;

    BannerItemData(BannerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
