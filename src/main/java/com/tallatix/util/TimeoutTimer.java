package com.tallatix.util;

import android.os.CountDownTimer;

/**
 * A countdown that reports only its end, through onTimeout.
 */
public abstract class TimeoutTimer extends CountDownTimer
{

    public TimeoutTimer(long l)
    {
        // 1000 ms tick interval. Ticks are ignored.
        super(l, 1000L);
    }

    protected abstract void onTimeout();

    @Override
    public void onFinish()
    {
        onTimeout();
    }

    @Override
    public void onTick(long l)
    {
    }
}
