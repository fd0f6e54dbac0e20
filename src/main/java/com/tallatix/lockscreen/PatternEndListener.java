/*
 * When the platform animator finishes, clears the animator reference in the given state, so the
 * state no longer holds the finished animator.
 */
package com.tallatix.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PatternEndListener extends AnimatorListenerAdapter {

    final LockPatternView view;
    final LockAnimState state;

    PatternEndListener(LockPatternView view, LockAnimState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        state.animator = null;
    }
}
