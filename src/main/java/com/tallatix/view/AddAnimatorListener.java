package com.tallatix.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Finishes one add animation and keeps the adapter's addAnimations in step.
 */
class AddAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    private final NotificationItemAnimator adapter;
    private final RecyclerView.ViewHolder holder;
    private final ViewPropertyAnimatorCompat animator;

    AddAnimatorListener(NotificationItemAnimator adapter, RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        this.adapter = adapter;
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        adapter.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // A cancelled add must still leave the view fully visible. All tracking cleanup happens in
        // onAnimationEnd.
        ViewCompat.setAlpha(view, 1);
    }

    @Override
    public void onAnimationEnd(View view) {
        animator.setListener(null);
        adapter.dispatchAddFinished(holder);
        // The holder is removed before dispatchIfIdle so the idle check does not see it as still
        // running.
        adapter.addAnimations.remove(holder);
        adapter.dispatchIfIdle();
    }
}
