/*
 * One animation frame of FloatAnimator, which reposts itself about every millisecond until the
 * duration has passed.
 */
package com.tallatix.lockscreen;

import android.os.Handler;

class FloatAnimatorTick implements Runnable {

    final FloatAnimator animator;

    FloatAnimatorTick(FloatAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        Handler handler = animator.handler;
        // A null handler means the animator has already ended, so a leftover posted tick does
        // nothing.
        if (handler != null) {
            long elapsed = System.currentTimeMillis() - animator.startTime;
            // The tick that passes the duration sends only onEnd, so the last value listeners saw
            // comes from the previous tick. For example, going from 0 to 100 over 200 ms, a tick
            // at 150 ms sets 75 and a tick at 201 ms only ends the animation.
            if (elapsed > animator.duration) {
                animator.handler = null;
                animator.notifyEnd();
            } else {
                // A duration of 0 avoids the division and uses percent 1, so a tick at 0 ms
                // elapsed gives endValue.
                float percent = animator.duration > 0L ? (float) elapsed / animator.duration : 1;
                float range = animator.endValue - animator.startValue;
                animator.value = animator.startValue + (percent * range);
                animator.notifyUpdate();
                handler.postDelayed(this, 1L);
            }
        }
    }
}
