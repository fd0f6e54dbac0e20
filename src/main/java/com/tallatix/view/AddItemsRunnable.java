/*
 * Deferred step of NotificationItemAnimator that works on a batch list shared with the animator's
 * additionBatches collection.
 */
package com.tallatix.view;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Runs the add animation for every queued holder, then empties the batch and drops it from
 * additionBatches.
 */
class AddItemsRunnable implements Runnable {

    private final NotificationItemAnimator itemAnimator;
    /**
     * This runnable empties the list, so it cannot be reused for another batch after run.
     */
    private final ArrayList holders;

    AddItemsRunnable(NotificationItemAnimator itemAnimator, ArrayList holders) {
        this.itemAnimator = itemAnimator;
        this.holders = holders;
    }

    @Override
    public void run() {
        // Every element must be a RecyclerView.ViewHolder, or the cast throws ClassCastException.
        for (Object h : holders) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) h;
            itemAnimator.runAddAnimation(holder);
        }
        // Cleared only after every animation has started, so the loop never sees the list change
        // under it.
        holders.clear();
        itemAnimator.additionBatches.remove(holders);
    }
}
