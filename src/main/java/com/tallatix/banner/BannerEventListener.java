/*
 * Reacts to banner list state changes. When the list reports its banners cleared, the overlay is
 * removed without lockscreen caching. Each time a notification is hidden, its auto-removal timer
 * is restarted, stored by notification key in the manager's shared timer map.
 */
package com.tallatix.banner;

import android.content.Context;

import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.Logger;
import com.tallatix.util.TimeoutTimer;
import com.tallatix.view.NotificationStateListener;

class BannerEventListener implements NotificationStateListener {
    final BannerOverlayManager manager;
    final Context context;

    BannerEventListener(BannerOverlayManager bannerOverlayManager, Context context) {
        manager = bannerOverlayManager;
        this.context = context;
    }

    /**
     * removeWindow(false) drops leftover banners instead of copying them into NotificationCache.
     */
    @Override
    public void onBannerShown() {
        Logger.logDebug(BannerOverlayManager.TAG, "Banners cleared, removing window");
        manager.removeWindow(false);
    }

    @Override
    public void onNotificationShown(NotificationInfo n) {
    }

    @Override
    public void onBannerHidden() {
    }

    @Override
    public void onNotificationHidden(NotificationInfo n) {
        // Any earlier timer for this key is canceled and removed first, so at most one timer per
        // key exists.
        if (manager.timers.containsKey(n.getKey())) {
            Logger.logDebug(BannerOverlayManager.TAG, "Canceling timer for notification : " + n);
            manager.timers.get(n.getKey()).cancel();
            manager.timers.remove(n.getKey());
        }
        // Auto-removal timers run only when the device lockscreen is disabled.
        if (!DeviceUtils.isLockscreenEnabled(context)) {
            int timeout = PreferenceUtils.getBannerTimeout(context, n.packageName);
            // The per-package timeout is in seconds and zero means never; for example 5 becomes
            // 5000 ms, after which NotificationTimer calls onNotificationTimeout.
            if (timeout != 0) {
                timeout *= 1000;
                TimeoutTimer timer = new NotificationTimer(this, timeout, n);
                Logger.logDebug(BannerOverlayManager.TAG, (new StringBuilder()).append("Starting timer of ").append(timeout).append("ms for notification : ").append(n).toString());
                manager.timers.put(n.getKey(), timer);
                timer.start();
            } else {
                Logger.logDebug(BannerOverlayManager.TAG, "No timeout for notification : " + n);
            }
        }
    }
}
