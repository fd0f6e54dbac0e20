/*
 * Replays one batch of queued changes for NotificationItemAnimator, handing each entry to
 * runChangeAnimation in list order.
 */
package com.tallatix.view;

import java.util.ArrayList;

class ChangeItemsRunnable implements Runnable {
    final NotificationItemAnimator owner;
    /**
     * This is a raw ArrayList. run casts each element to ChangeInfo, so any other element fails
     * there with a ClassCastException.
     */
    final ArrayList items;

    ChangeItemsRunnable(NotificationItemAnimator animator, ArrayList items) {
        this.owner = animator;
        this.items = items;
    }

    /**
     * Runs every ChangeInfo in the batch, then empties the batch and drops it from
     * owner.changeBatches.
     */
    @Override public void run() {
        for (Object p : this.items)
            owner.runChangeAnimation((ChangeInfo) p);
        this.items.clear();
        owner.changeBatches.remove(this.items);
    }
}
