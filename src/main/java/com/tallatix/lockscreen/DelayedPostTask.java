/*
 * TimerTask that moves its runnable from the Timer thread onto the clock view's UI thread through
 * View.post.
 */
package com.tallatix.lockscreen;

import java.util.TimerTask;

class DelayedPostTask extends TimerTask {
    final LockscreenClockView clockView;
    final Runnable runnable;

    DelayedPostTask(final LockscreenClockView clockView, final Runnable runnable) {
        this.clockView = clockView;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        clockView.post(runnable);
    }
}
