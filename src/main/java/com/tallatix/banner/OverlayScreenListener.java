/*
 * Ties the overlay to screen state. On unlock the window is removed with lockscreen caching. On
 * screen off every running timer is canceled, so no banner is removed by timeout while the screen
 * is dark.
 */
package com.tallatix.banner;

import com.tallatix.system.ScreenStateListener;
import com.tallatix.util.Logger;

class OverlayScreenListener implements ScreenStateListener {
    final BannerOverlayManager manager;

    OverlayScreenListener(BannerOverlayManager bannerOverlayManager) {
        manager = bannerOverlayManager;
    }

    @Override
    public void onUserPresent() {
        Logger.logDebug(BannerOverlayManager.TAG, "User present, removing window");
        manager.removeWindow(true);
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        Logger.logDebug(BannerOverlayManager.TAG, "Screen off, canceling timers");
        for (String key : manager.timers.keySet()) {
            manager.timers.get(key).cancel();
        }
    }
}
