/*
 * Copies each animated Float value of a ValueAnimator into the state's radius and redraws the
 * view, so the drawn radius follows the animation.
 */
package com.tallatix.lockscreen;

import android.animation.ValueAnimator;

class PatternValueUpdater implements ValueAnimator.AnimatorUpdateListener {

    final LockPatternView view;
    final LockAnimState state;

    PatternValueUpdater(LockPatternView view, LockAnimState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        state.radius = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
