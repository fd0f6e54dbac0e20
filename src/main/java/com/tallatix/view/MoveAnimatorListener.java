/*
 * Tracks one item's move animation for NotificationItemAnimator. Start and finish are reported
 * through the dispatch methods, and a cancel snaps back only the axes that were moving. At the
 * end, the holder leaves moveAnimations before dispatchIfIdle checks for completion.
 */
package com.tallatix.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class MoveAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    private final NotificationItemAnimator itemAnimator;
    private final int deltaX;
    private final int deltaY;
    private final RecyclerView.ViewHolder holder;
    private final ViewPropertyAnimatorCompat animator;

    MoveAnimatorListener(NotificationItemAnimator itemAnimator, RecyclerView.ViewHolder holder,
                         int deltaX, int deltaY, ViewPropertyAnimatorCompat animator) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        itemAnimator.dispatchMoveStarting(holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // deltaX and deltaY say which axes moved; for a vertical move with deltaX 0 and deltaY
        // -120, only translationY is reset to 0.
        if (deltaX != 0) {
            ViewCompat.setTranslationX(view, 0);
        }
        if (deltaY != 0) {
            ViewCompat.setTranslationY(view, 0);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // Clearing the listener keeps a later animation on the same view from reporting into this
        // holder.
        animator.setListener(null);
        itemAnimator.dispatchMoveFinished(holder);
        // Removed before dispatchIfIdle so the idle check no longer counts this holder.
        itemAnimator.moveAnimations.remove(holder);
        itemAnimator.dispatchIfIdle();
    }
}
