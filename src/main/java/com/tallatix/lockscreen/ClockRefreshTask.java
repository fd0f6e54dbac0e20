/*
 * Wraps a clock view so that running this task refreshes its displayed time.
 */
package com.tallatix.lockscreen;

class ClockRefreshTask implements Runnable {

    final LockscreenClockView clock;

    ClockRefreshTask(LockscreenClockView clockview) {
        this.clock = clockview;
    }

    @Override
    public void run() {
        clock.updateTime();
    }
}
