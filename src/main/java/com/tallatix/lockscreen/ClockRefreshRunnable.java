/*
 * Runnable that asks the given LockscreenClockView to redraw its time each time it runs.
 */
package com.tallatix.lockscreen;

class ClockRefreshRunnable implements Runnable {
    final LockscreenClockView clockView;

    ClockRefreshRunnable(LockscreenClockView clockView) {
        this.clockView = clockView;
    }

    @Override
    public void run() {
        clockView.updateTime();
    }
}
