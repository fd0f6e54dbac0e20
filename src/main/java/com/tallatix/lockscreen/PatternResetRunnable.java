/*
 * Shrinks the pattern cells from the active dot radius back to the normal dot radius over 192 ms,
 * using the view's dot interpolator and no end action.
 */
package com.tallatix.lockscreen;

class PatternResetRunnable implements Runnable {

    final LockPatternView view;
    final LockAnimState animation;

    PatternResetRunnable(LockPatternView view, LockAnimState animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.animateCells(view.activeDotRadius, view.dotRadius,
                192L, view.dotInterpolator, animation, null);
    }
}
