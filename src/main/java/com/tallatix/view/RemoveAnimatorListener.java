/*
 * Tracks one item's remove animation. Start and finish are reported to NotificationItemAnimator.
 * At the end, the view's alpha is restored, the holder leaves removeAnimations, dispatchIfIdle
 * checks for completion, and the animator's recycler view is asked to lay out again.
 */
package com.tallatix.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

class RemoveAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    private final NotificationItemAnimator itemAnimator;
    private final RecyclerView.ViewHolder holder;
    private final ViewPropertyAnimatorCompat animator;

    RemoveAnimatorListener(NotificationItemAnimator itemAnimator, RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        itemAnimator.dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(View view) {
        animator.setListener(null);
        // Alpha goes back to 1 so the view does not keep the alpha the animation ended on.
        ViewCompat.setAlpha(view, 1);
        itemAnimator.dispatchRemoveFinished(holder);
        itemAnimator.removeAnimations.remove(holder);
        itemAnimator.dispatchIfIdle();
        // Requested last, after the holder is out of removeAnimations and the idle dispatch has
        // run.
        itemAnimator.recyclerView.requestLayout();
        Log.d(NotificationItemAnimator.TAG, "Request layout on RecyclerView after animate remove");
    }
}
