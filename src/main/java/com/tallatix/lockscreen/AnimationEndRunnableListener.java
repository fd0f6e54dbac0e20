/*
 * Bridges an Animator's end event to a Runnable: when the animation finishes, the end action
 * passed at construction runs, and a null action makes the end event do nothing.
 */
package com.tallatix.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndRunnableListener extends AnimatorListenerAdapter {

    final LockPatternView view;
    final Runnable endAction;

    AnimationEndRunnableListener(LockPatternView view, Runnable endAction) {
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (endAction != null) {
            endAction.run();
        }
    }
}
