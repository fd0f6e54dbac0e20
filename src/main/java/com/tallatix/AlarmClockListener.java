/*
 * Takes down the lockscreen overlay through LockscreenManager when an alarm fires. It reads the
 * context from the owning BackgroundService on each alarm.
 */
package com.tallatix;

import com.tallatix.lockscreen.LockscreenManager;
import com.tallatix.util.AlarmListener;

class AlarmClockListener implements AlarmListener {

    /**
     * The service whose context is read on every alarm. It is read at call time, not copied when
     * the listener is built.
     */
    final BackgroundService service;

    AlarmClockListener(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void onAlarm() {
        // Only the lockscreen build reacts to the alarm; other builds ignore it.
        if (AppUtils.isLockscreenApp(service.context)) {
            LockscreenManager.removeLockscreen(service.context);
        }
    }
}
