/*
 * When a custom reminder date is chosen, stores the reminder dialog launch as the lockscreen's
 * close action and then requests an unlock; the action is set before the request is made.
 */
package com.tallatix.lockscreen;

import com.tallatix.NotificationInfo;
import com.tallatix.reminder.OnCustomDateListener;

class ReminderCustomDateListener implements OnCustomDateListener {

    final BannerGestureListener parent;
    final NotificationInfo notification;

    ReminderCustomDateListener(BannerGestureListener parent, NotificationInfo notification) {
        this.parent = parent;
        this.notification = notification;
    }

    @Override
    public void onCustomDateSelected() {
        parent.lockscreen.setCloseAction(new ReminderLaunchRunnable(this));
        parent.lockscreen.requestUnlock();
    }
}
