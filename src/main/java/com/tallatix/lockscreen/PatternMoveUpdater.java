/*
 * Moves the end point of a pattern line while a ValueAnimator runs: the animated fraction blends
 * fixed start and end coordinates, writes the result into the animation state, and redraws the
 * view.
 */
package com.tallatix.lockscreen;

import android.animation.ValueAnimator;

class PatternMoveUpdater implements ValueAnimator.AnimatorUpdateListener {

    final LockPatternView view;
    final LockAnimState state;

    final float startX;
    final float endX;
    final float startY;
    final float endY;

    PatternMoveUpdater(LockPatternView view, LockAnimState state, float startX, float endX, float startY, float endY) {
        this.view = view;
        this.state = state;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    /**
     * The animator must supply Float values, or the cast in this method throws.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Linear blend: fract 0.5 with startX 10 and endX 30 gives 20. lineEndX carries the X
        // blend and lineEndY the Y blend.
        float fract = (Float) animation.getAnimatedValue();
        // A fraction outside 0 to 1, such as one from an overshooting interpolator, places the
        // point beyond the segment: 1.2 with startY 10 and endY 30 gives 34.
        state.lineEndX = (startX * (1f - fract)) + (endX * fract);
        state.lineEndY = (startY * (1f - fract)) + (endY * fract);
        view.invalidate();
    }
}
