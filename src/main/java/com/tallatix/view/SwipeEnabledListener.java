/*
 * Disables the banner list while a banner is shown and enables it again when the banner hides.
 * Per-notification events are ignored.
 */
package com.tallatix.view;

import com.tallatix.NotificationInfo;

class SwipeEnabledListener implements NotificationStateListener {
    final SwipeableBannerList banner;

    SwipeEnabledListener(SwipeableBannerList banner) {
        this.banner = banner;
    }

    @Override public void onNotificationShown(NotificationInfo info) { }

    @Override public void onNotificationHidden(NotificationInfo info) {}

    @Override public void onBannerHidden() {
        banner.setEnabled(true);
    }

    @Override public void onBannerShown() {
        banner.setEnabled(false);
    }
}
