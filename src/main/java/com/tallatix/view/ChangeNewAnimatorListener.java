/*
 * Tracks the incoming holder's half of a change animation for NotificationItemAnimator. It reports
 * the change start, then at the end resets itemView's alpha and translation, reports the finish,
 * drops the new holder from changeAnimations, and lets dispatchIfIdle check for completion.
 */
package com.tallatix.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ChangeNewAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    private final ChangeInfo changeInfo;
    private final ViewPropertyAnimatorCompat animator;
    private final View itemView;
    private final NotificationItemAnimator itemAnimator;

    ChangeNewAnimatorListener(NotificationItemAnimator itemAnimator, ChangeInfo changeInfo,
                              ViewPropertyAnimatorCompat animator, View itemView) {
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(View view) {
        // The false flag marks the new holder; ChangeOldAnimatorListener passes true for the
        // outgoing one.
        itemAnimator.dispatchChangeStarting(changeInfo.newHolder, false);
    }

    @Override
    public void onAnimationEnd(View view) {
        animator.setListener(null);
        // The captured itemView is reset rather than the callback's view, leaving the new holder's
        // view at alpha 1 with no offset.
        ViewCompat.setAlpha(itemView, 1);
        ViewCompat.setTranslationX(itemView, 0);
        ViewCompat.setTranslationY(itemView, 0);
        itemAnimator.dispatchChangeFinished(changeInfo.newHolder, false);
        // Removed before dispatchIfIdle so the idle check no longer counts this holder.
        itemAnimator.changeAnimations.remove(changeInfo.newHolder);
        itemAnimator.dispatchIfIdle();
    }
}
