/*
 * Handles banner swipe events. When the swipe-right-to-open preference is on, an added event opens
 * the notification: right away with an unlock when unsecured, or queued as closeAction with a
 * slide to the unlock page when secured. With that preference off, and for every removed event,
 * the lockscreen dismisses the notification instead.
 */
package com.tallatix.lockscreen;

import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.view.NotificationEventListener;

class SwipeOpenListener implements NotificationEventListener {

    final SlidingLockscreenView lockscreen;

    SwipeOpenListener(SlidingLockscreenView lockscreen) {
        this.lockscreen = lockscreen;
    }

    @Override
    public void onAdded(NotificationInfo notification) {
        if (PreferenceUtils.getBooleanPref(lockscreen.context, "pref_lockscreen_swiperighttoopen")) {
            if (lockscreen.securityMode != SecurityType.NONE) {
                lockscreen.closeAction = new SwipeOpenRunnable(this, notification);
                lockscreen.slideToUnlockPage(false);
            } else {
                notification.open(lockscreen.context);
                lockscreen.lockscreenView.getSwipeableBannerList().getBannerRecyclerView().removeNotification(notification);
                lockscreen.unlock(true);
            }
        } else {
            lockscreen.dismissNotification(notification);
        }
    }

    @Override
    public void onRemoved(NotificationInfo notification) {
        lockscreen.dismissNotification(notification);
    }
}
