/*
 * Feeds FloatAnimator progress into a pattern animation state: each update copies the current
 * value into the state's radius and redraws the view, and at the end the optional end action runs.
 */
package com.tallatix.lockscreen;

class PatternAnimatorListener extends FloatAnimatorAdapter {

    final LockPatternView view;
    final LockAnimState state;
    final Runnable endAction;

    PatternAnimatorListener(LockPatternView view, LockAnimState state, Runnable endAction) {
        this.view = view;
        this.state = state;
        this.endAction = endAction;
    }

    @Override
    public void onUpdate(FloatAnimator animation) {
        state.radius = animation.getValue();
        view.invalidate();
    }

    @Override
    public void onEnd(FloatAnimator animation) {
        if (endAction != null) {
            endAction.run();
        }
    }
}
