/*
 * Runs the queued moves of NotificationItemAnimator, calling runMoveAnimation once per entry in
 * list order with the recorded coordinates.
 */
package com.tallatix.view;

import java.util.ArrayList;

/**
 * Starts the move animation of every MoveInfo in the batch, then empties the batch and drops it
 * from owner.moveBatches.
 */
class MoveItemsRunnable implements Runnable {
    private final NotificationItemAnimator owner;
    private final ArrayList<MoveInfo> moves;

    MoveItemsRunnable(NotificationItemAnimator owner, ArrayList<MoveInfo> moves) {
        this.owner = owner;
        this.moves = moves;
    }

    @Override
    public void run() {
        for (MoveInfo move : moves) {
            owner.runMoveAnimation(move.holder, move.fromX, move.fromY, move.toX, move.toY);
        }
        // The list is cleared after the loop, not during it, because changing a list while a
        // for-each loop walks it throws ConcurrentModificationException.
        moves.clear();
        owner.moveBatches.remove(moves);
    }
}
