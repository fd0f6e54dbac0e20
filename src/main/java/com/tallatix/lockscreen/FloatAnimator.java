/*
 * Handler-driven animator that moves a float linearly from a start value to an end value over a
 * duration in milliseconds. start() notifies listeners, records the start time and posts a
 * FloatAnimatorTick, which recomputes value and sends updates until the duration has passed, then
 * clears the handler and sends the end notification. The handler field also serves as the running
 * flag.
 */
package com.tallatix.lockscreen;

import android.os.Handler;

import java.util.List;

public class FloatAnimator {

    private List<FloatAnimatorListener> listeners;

    final float startValue;
    final float endValue;

    final long duration;

    /**
     * Set while running and cleared by FloatAnimatorTick at the end; it is created with the
     * no-argument constructor, so start must be called on a thread that has a Looper.
     */
    Handler handler;
    float value;
    long startTime;

    public FloatAnimator(float startValue, float endValue, long duration) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;

        value = this.startValue;
    }

    /**
     * Listeners are added in order and notified in that order; there is no way to remove one.
     */
    public void addListener(FloatAnimatorListener listener) {
        if (listeners == null) {
            listeners = ArrayListFactory.newArrayList();
        }
        listeners.add(listener);
    }

    public float getValue() {
        return value;
    }

    public void start() {
        // A call while running is ignored; once the animation has ended, start runs it again from
        // a new start time.
        if (handler == null) {
            notifyStart();
            startTime = System.currentTimeMillis();
            handler = new Handler();
            handler.post(new FloatAnimatorTick(this));
        }
    }

    protected void notifyStart() {
        if (listeners != null) {
            for (FloatAnimatorListener listener : listeners) {
                listener.onStart(this);
            }
        }
    }

    protected void notifyUpdate() {
        if (listeners != null) {
            for (FloatAnimatorListener listener : listeners) {
                listener.onUpdate(this);
            }
        }
    }

    protected void notifyEnd() {
        if (listeners != null) {
            for (FloatAnimatorListener listener : listeners) {
                listener.onEnd(this);
            }
        }
    }
}
