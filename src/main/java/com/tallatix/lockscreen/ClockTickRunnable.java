/*
 * Calls updateTime on the clock view each run, the same effect as ClockRefreshRunnable.
 */
package com.tallatix.lockscreen;

class ClockTickRunnable implements Runnable {
    final LockscreenClockView clockView;

    ClockTickRunnable(LockscreenClockView clockView) {
        this.clockView = clockView;
    }

    @Override
    public void run() {
        clockView.updateTime();
    }
}
