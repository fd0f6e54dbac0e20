/*
 * Records one pending move. All fields are final and set once in the constructor, so
 * MoveItemsRunnable later reads exactly the coordinates captured when the move was queued.
 */
package com.tallatix.view;

import android.support.v7.widget.RecyclerView;

/**
 * One queued move of NotificationItemAnimator: the holder and its old and new positions.
 */
class MoveInfo {
    final RecyclerView.ViewHolder holder;
    final int fromX, fromY, toX, toY;

    MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
