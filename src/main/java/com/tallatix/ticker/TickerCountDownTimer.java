/*
 * Counts down over a ticker's display time. It moves the pager forward one page per interval and
 * tells the view's scroll-end listener when the time runs out.
 */
package com.tallatix.ticker;

import android.os.CountDownTimer;

class TickerCountDownTimer extends CountDownTimer {
    int tickCount;
    final TextLayoutRunnable runnable;
    private boolean skipFirstTick;

    TickerCountDownTimer(TextLayoutRunnable textLayoutRunnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        tickCount = 0;
        skipFirstTick = true;
        runnable = textLayoutRunnable;
    }

    public void onFinish() {
        if (runnable.ticker.scrollListener != null)
            runnable.ticker.scrollListener.onScrollEnd();
    }

    public void onTick(long millisUntilFinished) {
        // The first tick fires immediately; keep the title page visible for one interval
        if (skipFirstTick) {
            skipFirstTick = false;
            return;
        }
        // tickCount doubles as the page index, so the first counted tick shows page 1, which is
        // the first message line.
        tickCount++;
        runnable.ticker.pager.setCurrentItem(tickCount, true);
    }
}
