/*
 * Tracks one item's add animation for NotificationItemAnimator. Start and finish are reported
 * through the animator's dispatch methods. At the end, the holder leaves addAnimations before
 * dispatchIfIdle checks whether all pending work is done.
 */
package com.tallatix.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Finishes one add animation and keeps the item animator's addAnimations in step.
 */
class AddAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    private final NotificationItemAnimator itemAnimator;
    private final RecyclerView.ViewHolder holder;
    private final ViewPropertyAnimatorCompat animator;

    AddAnimatorListener(NotificationItemAnimator itemAnimator, RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        itemAnimator.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // On cancel the view is forced to full opacity instead of staying at a partial fade.
        ViewCompat.setAlpha(view, 1);
    }

    @Override
    public void onAnimationEnd(View view) {
        // Detaching the listener first keeps a later animation on the same view from calling back
        // into this holder.
        animator.setListener(null);
        itemAnimator.dispatchAddFinished(holder);
        // The removal must come before dispatchIfIdle so that the idle check no longer counts this
        // holder.
        itemAnimator.addAnimations.remove(holder);
        itemAnimator.dispatchIfIdle();
    }
}
