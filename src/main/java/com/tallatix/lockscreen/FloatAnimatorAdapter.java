/*
 * Implements all three FloatAnimatorListener callbacks as empty methods, so subclasses override
 * only the ones they need.
 */
package com.tallatix.lockscreen;

public class FloatAnimatorAdapter implements FloatAnimatorListener {
    @Override
    public void onStart(FloatAnimator animation) {
    }

    @Override
    public void onUpdate(FloatAnimator animation) {
    }

    @Override
    public void onEnd(FloatAnimator animation) {
    }
}
