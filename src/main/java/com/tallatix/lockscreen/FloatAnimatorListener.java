/*
 * Callbacks FloatAnimator sends once at start, on each tick, and once after the duration has
 * passed.
 */
package com.tallatix.lockscreen;

public interface FloatAnimatorListener {

    void onStart(FloatAnimator animation);

    void onUpdate(FloatAnimator animation);

    void onEnd(FloatAnimator animation);
}
