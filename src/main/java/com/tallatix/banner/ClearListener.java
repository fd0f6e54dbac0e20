/*
 * When the whole banner list is dismissed, clears all banners and detaches the overlay through
 * dismissWindow, which does no lockscreen caching.
 */
package com.tallatix.banner;

import com.tallatix.view.DismissListener;

class ClearListener implements DismissListener {
    final BannerOverlayManager manager;

    ClearListener(BannerOverlayManager bannerOverlayManager) {
        manager = bannerOverlayManager;
    }

    @Override
    public void onDismissed() {
        manager.bannerRecyclerView.clearNotifications();
        manager.dismissWindow();
    }
}
