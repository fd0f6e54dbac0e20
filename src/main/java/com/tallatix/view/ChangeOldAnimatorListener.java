/*
 * Tracks the outgoing holder's half of a change animation. Start and finish are reported with the
 * old-item flag set to true. At the end, the view's alpha and translation are reset, the old
 * holder leaves changeAnimations, and dispatchIfIdle checks whether all animations are done.
 */
package com.tallatix.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ChangeOldAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    private final ChangeInfo changeInfo;
    private final ViewPropertyAnimatorCompat animator;
    private final NotificationItemAnimator itemAnimator;

    ChangeOldAnimatorListener(NotificationItemAnimator itemAnimator, ChangeInfo changeInfo,
                              ViewPropertyAnimatorCompat animator) {
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        itemAnimator.dispatchChangeStarting(changeInfo.oldHolder, true);
    }

    @Override
    public void onAnimationEnd(View view) {
        // Clearing the listener first keeps a later animation on the same view from reporting into
        // this old holder.
        animator.setListener(null);
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setTranslationY(view, 0);
        itemAnimator.dispatchChangeFinished(changeInfo.oldHolder, true);
        // Removal precedes dispatchIfIdle so the idle check no longer sees this holder.
        itemAnimator.changeAnimations.remove(changeInfo.oldHolder);
        itemAnimator.dispatchIfIdle();
    }
}
