package com.tallatix.view;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Runs the add animation for every queued holder, then empties the batch and drops it from
 * additionBatches.
 */
class ClearRemovedHoldersRunnable implements Runnable {

    private final NotificationItemAnimator adapter;
    private final ArrayList holders;

    ClearRemovedHoldersRunnable(NotificationItemAnimator adapter, ArrayList holders) {
        this.adapter = adapter;
        this.holders = holders;
    }

    @Override
    public void run() {
        // Every element must be a RecyclerView.ViewHolder, or the cast throws ClassCastException.
        for (Object h : holders) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) h;
            adapter.runAddAnimation(holder);
        }
        holders.clear();
        adapter.additionBatches.remove(holders);
    }
}
