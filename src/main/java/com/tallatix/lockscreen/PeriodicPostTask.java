/*
 * Timer tick that posts a runnable through the clock view, so it runs on the UI thread, not the
 * timer thread.
 */
package com.tallatix.lockscreen;

import java.util.TimerTask;

class PeriodicPostTask extends TimerTask {

    final LockscreenClockView clock;

    final Runnable task;

    PeriodicPostTask(LockscreenClockView clockview, Runnable runnable) {
        this.clock = clockview;
        task = runnable;
    }

    @Override
    public void run() {
        clock.post(task);
    }
}
