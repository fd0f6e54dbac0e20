/*
 * Pairs the old and new ViewHolder of one change with its from and to coordinates. Only the holder
 * references can change, so each side can be cleared on its own while the coordinates stay fixed.
 */
package com.tallatix.view;

import android.support.v7.widget.RecyclerView;

/**
 * One queued change of NotificationItemAnimator. A holder slot is set to null once that holder
 * has finished, so the entry is done when both are null.
 */
class ChangeInfo {
    RecyclerView.ViewHolder oldHolder, newHolder;
    final int fromX, fromY, toX, toY;

    ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
               int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
