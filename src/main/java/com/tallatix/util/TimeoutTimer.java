/*
 * Countdown that ignores its once-a-second ticks and calls onTimeout when the given duration in
 * milliseconds runs out.
 */
package com.tallatix.util;

import android.os.CountDownTimer;

public abstract class TimeoutTimer extends CountDownTimer
{

    public TimeoutTimer(long duration)
    {
        super(duration, 1000L);
    }

    protected abstract void onTimeout();

    @Override
    public void onFinish()
    {
        onTimeout();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }
}
