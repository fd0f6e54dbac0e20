/*
 * Same behaviour as DelayedPostTask: when the Timer fires, the runnable is posted to the clock
 * view's UI thread queue.
 */
package com.tallatix.lockscreen;

import java.util.TimerTask;

class DelayedPostTimerTask extends TimerTask {
    final LockscreenClockView clockView;
    final Runnable runnable;

    DelayedPostTimerTask(LockscreenClockView clockView, final Runnable runnable) {
        this.clockView = clockView;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        clockView.post(runnable);
    }
}
