/*
 * Item animator for a RecyclerView that fades items out on removal, slides moved items in from
 * their old spot, crossfades changed items and fades in additions. The animate calls only queue
 * work in the pending lists and set starting values. runPendingAnimations then starts removals at
 * once, starts moves and changes after the remove duration when removals are pending, and starts
 * additions after the removals plus the longer of the moves and changes. Each launched batch stays
 * in a batch list until it is cleared. isRunning checks every list, so dispatchIfIdle reports the
 * end only when all of them are empty.
 */
package com.tallatix.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NotificationItemAnimator extends SimpleItemAnimator{
    static final String TAG = NotificationItemAnimator.class.getName();

    /**
     * Holders queued by the animate calls and waiting for runPendingAnimations, which empties
     * these lists as it launches each batch.
     */
    private ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();

    private ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    private ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    /**
     * Batches already handed to a runnable, possibly still delayed; endAnimation and endAnimations
     * search them to finish a holder early.
     */
    ArrayList<ArrayList<RecyclerView.ViewHolder>> additionBatches = new ArrayList<>();
    ArrayList<ArrayList<MoveInfo>> moveBatches = new ArrayList<>();
    ArrayList<ArrayList<ChangeInfo>> changeBatches = new ArrayList<>();

    /**
     * Holders whose view animation has started; any entry keeps isRunning true, and endAnimations
     * cancels their animators.
     */
    ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    RecyclerView recyclerView;

    public NotificationItemAnimator(RecyclerView recyclerView){
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void runPendingAnimations() {
        // The flags are read before the lists are cleared, because the delays below depend on what
        // was pending on entry.
        boolean removalsPending = !pendingRemovals.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean changesPending = !pendingChanges.isEmpty();
        boolean additionsPending = !pendingAdditions.isEmpty();
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            // nothing to animate
            return;
        }
        // First, remove stuff
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            runRemoveAnimation(holder);
        }
        pendingRemovals.clear();
        // Next, move stuff
        if (movesPending) {
            // The batch is copied and recorded in moveBatches before pendingMoves is cleared, so
            // endAnimation can still find these holders while the runnable waits.
            final ArrayList<MoveInfo> moves = new ArrayList<>();
            moves.addAll(pendingMoves);
            moveBatches.add(moves);
            pendingMoves.clear();
            Runnable mover = new MoveItemsRunnable(this, moves);
            if (removalsPending) {
                // Posting on the first moved view delays the moves by the remove duration, so they
                // start after the fade-outs.
                View view = moves.get(0).holder.itemView;
                ViewCompat.postOnAnimationDelayed(view, mover, getRemoveDuration());
            } else {
                mover.run();
            }
        }
        // Next, change stuff, to run in parallel with move animations
        if (changesPending) {
            final ArrayList<ChangeInfo> changes = new ArrayList<>();
            changes.addAll(pendingChanges);
            changeBatches.add(changes);
            pendingChanges.clear();
            Runnable changer = new ChangeItemsRunnable(this, changes);
            if (removalsPending) {
                View view = changes.get(0).oldHolder.itemView;
                ViewCompat.postOnAnimationDelayed(view, changer, getRemoveDuration());
            } else {
                changer.run();
            }
        }
        // Next, add stuff
        if (additionsPending) {
            final ArrayList<RecyclerView.ViewHolder> newHolders = new ArrayList<>();
            newHolders.addAll(pendingAdditions);
            additionBatches.add(newHolders);
            pendingAdditions.clear();
            Runnable adder = new AddItemsRunnable(this, newHolders);
            if (removalsPending || movesPending || changesPending) {
                // e.g. remove 120 ms, move 250 ms and change 200 ms give 120 + max(250, 200) = 370
                // ms; moves and changes run in parallel, so only the longer one counts.
                long removeDuration = removalsPending ? getRemoveDuration() : 0;
                long moveDuration = movesPending ? getMoveDuration() : 0;
                long changeDuration = changesPending ? getChangeDuration() : 0;
                long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
                View view = newHolders.get(0).itemView;
                ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
            } else {
                adder.run();
            }
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any running or queued animation for the holder is finished first so its view starts
        // clean; returning true asks RecyclerView to call runPendingAnimations.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    private void runRemoveAnimation(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        // Fades to alpha 0 over the remove duration; RemoveAnimatorListener gets the holder and
        // the animator to finish the removal.
        animation.setDuration(getRemoveDuration()).alpha(0).setListener(new RemoveAnimatorListener(this,holder,animation))
           .start();
        // Recorded so isRunning stays true and endAnimations can cancel it.
        removeAnimations.add(holder);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The view starts invisible so it does not show at full opacity before its possibly
        // delayed fade-in.
        ViewCompat.setAlpha(holder.itemView, 0);
        pendingAdditions.add(holder);
        return true;
    }

    void runAddAnimation(RecyclerView.ViewHolder holder){
        final View view = holder.itemView;
        addAnimations.add(holder);
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        // Fades up from the alpha 0 set in animateAdd.
        animation.alpha(1).setDuration(getAddDuration())
                    .setListener(new AddAnimatorListener(this,holder,animation)).start();

    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        // An in-flight translation is added to the start position before endAnimation resets it,
        // so an interrupted move continues from where the view is drawn; e.g. fromY 100 with
        // translationY 30 gives 130.
        fromX = (int) (fromX + ViewCompat.getTranslationX(holder.itemView));
        fromY = (int) (fromY + ViewCompat.getTranslationY(holder.itemView));
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;

        // With nothing to animate, the move is reported finished now and false tells RecyclerView
        // no pending run is needed.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }

        // The view is already laid out at its new position; an offset of -delta draws it back at
        // the old spot, e.g. a move from y 0 to y 200 sets translationY to -200.
        if (deltaX != 0 ) ViewCompat.setTranslationX(view,-deltaX);
        if (deltaY != 0 ) ViewCompat.setTranslationY(view,-deltaY);
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    final void runMoveAnimation(final RecyclerView.ViewHolder holder,int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;
        // ViewCompat.animate returns the view's single cached animator, so these targets and the
        // duration and listener set below form one animation that start launches.
        if (deltaX != 0){
            ViewCompat.animate(view).translationX(0);
        }
        if (deltaY != 0){
            ViewCompat.animate(view).translationY(0);
        }

        moveAnimations.add(holder);
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.setDuration(getMoveDuration())
        .setListener(new MoveAnimatorListener(this,holder,deltaX,deltaY,animation)).start();
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {

        // Translation and alpha are read before endAnimation resets them and are restored after,
        // so a change that interrupts another animation starts from what is on screen.
        float prevTranslationX = ViewCompat.getTranslationX(oldHolder.itemView);
        float prevTranslationY = ViewCompat.getTranslationY(oldHolder.itemView);
        float prevAlpha = ViewCompat.getAlpha(oldHolder.itemView);
        endAnimation(oldHolder);
        // The delta leaves out the current translation; e.g. a change from y 0 to y 100 with
        // translationY 20 gives deltaY 80.
        int deltaX = (int) (toX - fromX - prevTranslationX);
        int deltaY = (int) (toY - fromY - prevTranslationY);
        // recover prev translation state after ending animation
        ViewCompat.setTranslationX(oldHolder.itemView, prevTranslationX);
        ViewCompat.setTranslationY(oldHolder.itemView, prevTranslationY);
        ViewCompat.setAlpha(oldHolder.itemView, prevAlpha);
        // A change may have no new holder, in which case only the old view animates.
        if (newHolder != null && newHolder.itemView != null) {
            // carry over translation values
            endAnimation(newHolder);
            // The offset -delta places the new view where the old view is drawn, and alpha 0 hides
            // it for the crossfade.
            ViewCompat.setTranslationX(newHolder.itemView, (float) -deltaX);
            ViewCompat.setTranslationY(newHolder.itemView, (float) -deltaY);
            ViewCompat.setAlpha(newHolder.itemView, 0);
        }

        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    void runChangeAnimation(ChangeInfo changeInfo){
        final View view;
        final View newView;

        final RecyclerView.ViewHolder holder = changeInfo.oldHolder;
        view = holder == null ? null : holder.itemView;
        final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
        newView = newHolder != null ? newHolder.itemView : null;

        if (view != null ){
            final ViewPropertyAnimatorCompat oldAnimation = ViewCompat.animate(view).setDuration(getChangeDuration());
            // Each half that starts is recorded, so isRunning stays true while it runs.
            changeAnimations.add(changeInfo.oldHolder);
            // The old view slides by the layout offset toward the new position while fading out.
            oldAnimation.translationX(changeInfo.toX - changeInfo.fromX);
            oldAnimation.translationY(changeInfo.toY - changeInfo.fromY);
            oldAnimation.alpha(0f).setListener(new ChangeOldAnimatorListener(this,changeInfo, oldAnimation)).start();
        }
        if (newView != null){
            final ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
            changeAnimations.add(changeInfo.newHolder);
            // The new view slides from its -delta offset back to 0 and fades in over the same
            // duration, so the two views crossfade.
            newViewAnimation.translationX(0).translationY(0).setDuration(getChangeDuration()).alpha(1f).setListener(
                        new ChangeNewAnimatorListener(this,changeInfo,newViewAnimation, newView)).start();
        }
    }

    private void removeFromChanges(List<ChangeInfo> list, RecyclerView.ViewHolder item){
        // Iterates backward so removals do not shift entries not yet visited; an entry is dropped
        // only once both its holders are cleared.
        for (int i = list.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = list.get(i);
            if (clearChangeHolder(changeInfo, item)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    list.remove(changeInfo);
                }
            }
        }
    }

    /**
     * Finishes both halves of one change entry, resetting each view.
     */
    private void clearChangeEntry(ChangeInfo changeInfo) {
        if (changeInfo.oldHolder != null) {
            clearChangeHolder(changeInfo, changeInfo.oldHolder);
        }
        if (changeInfo.newHolder != null) {
            clearChangeHolder(changeInfo, changeInfo.newHolder);
        }
    }

    /**
     * Clears the holder from whichever side of the entry holds it, resets its alpha and
     * translation, and dispatches change-finished with true for the old holder and false for the
     * new one; it returns false if the holder is on neither side.
     */
    private boolean clearChangeHolder(ChangeInfo changeInfo, RecyclerView.ViewHolder holder) {
        boolean ended = false;
        if (changeInfo.newHolder == holder) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == holder) {
            changeInfo.oldHolder = null;
            ended = true;
        } else {
            return false;
        }
        ViewCompat.setAlpha(holder.itemView, 1);
        ViewCompat.setTranslationX(holder.itemView, 0);
        ViewCompat.setTranslationY(holder.itemView, 0);
        dispatchChangeFinished(holder, ended);
        return true;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // The animator is cancelled first, then every queued or batched entry for this holder is
        // reset and reported finished to RecyclerView.
        ViewCompat.animate(view).cancel();
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = pendingMoves.get(i);
            if (moveInfo.holder == holder) {
                ViewCompat.setTranslationY(view,0);
                ViewCompat.setTranslationX(view,0);
                dispatchMoveFinished(holder);
                pendingMoves.remove(i);
            }
        }
        removeFromChanges(pendingChanges, holder);
        // A removal that never started gets its alpha restored before it is reported finished.
        if (pendingRemovals.remove(holder)) {
            ViewCompat.setAlpha(view, 1);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
           ViewCompat.setAlpha(view, 1);
            dispatchAddFinished(holder);
        }

        // Batches already handed to runnables are searched too, and an emptied batch is dropped so
        // that isRunning can turn false.
        for (int i = changeBatches.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changeBatches.get(i);
            removeFromChanges(changes, holder);
            if (changes.isEmpty()) {
                changeBatches.remove(i);
            }
        }

        for (int i = moveBatches.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = moveBatches.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                if (moveInfo.holder == holder) {
                    ViewCompat.setTranslationY(view,0);
                    ViewCompat.setTranslationX(view,0);
                    dispatchMoveFinished(holder);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        moveBatches.remove(i);
                    }
                    // Only the first matching entry in each batch is finished.
                    break;
                }
            }
        }
        // Added views get full alpha, since they were hidden in animateAdd.
        for (int i = additionBatches.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionBatches.get(i);
            if (additions.remove(holder)) {
                ViewCompat.setAlpha(view, 1);
                dispatchAddFinished(holder);
                if (additions.isEmpty()) {
                    additionBatches.remove(i);
                }
            }
        }

        // Reports that all animations are finished if this call emptied every list.
        dispatchIfIdle();
    }

    @Override
    public boolean isRunning() {

        // The started-animation lists count too, so the animator still reports running while an
        // entry remains there, even with nothing queued.
        return (!pendingAdditions.isEmpty() ||
                !pendingChanges.isEmpty() ||
                !pendingMoves.isEmpty() ||
                !pendingRemovals.isEmpty() ||
                !moveAnimations.isEmpty() ||
                !removeAnimations.isEmpty() ||
                !addAnimations.isEmpty() ||
                !changeAnimations.isEmpty() ||
                !moveBatches.isEmpty() ||
                !additionBatches.isEmpty() ||
                !changeBatches.isEmpty()
        );
    }

    /**
     * Check the state of currently pending and running animations. If there are none
     * pending/running, call {@link #dispatchAnimationsFinished()} to notify any
     * listeners.
     */
    final void dispatchIfIdle() {
        if (!isRunning()){
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Queued work is finished first, with translations reset so moved views snap to their
        // layout positions.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo item = pendingMoves.get(i);
            View view = item.holder.itemView;
            ViewCompat.setTranslationY(view,0);
            ViewCompat.setTranslationX(view,0);
            dispatchMoveFinished(item.holder);
            pendingMoves.remove(i);
        }
        // Queued removals never started, so their alpha is unchanged and only the finish is
        // dispatched.
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingRemovals.get(i);
            dispatchRemoveFinished(item);
            pendingRemovals.remove(i);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingAdditions.get(i);
            View view = item.itemView;
            ViewCompat.setAlpha(view,1);
            dispatchAddFinished(item);
            pendingAdditions.remove(i);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            clearChangeEntry(pendingChanges.get(i));
        }
        pendingChanges.clear();
        // With no launched batch or started animation left, nothing more remains to end.
        if (!isRunning()) {
            return;
        }

        for (int i = moveBatches.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = moveBatches.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                View view = moveInfo.holder.itemView;
                ViewCompat.setTranslationY(view,0);
                ViewCompat.setTranslationX(view, 0);
                dispatchMoveFinished(moveInfo.holder);
                moves.remove(j);
                if (moves.isEmpty()) {
                    moveBatches.remove(moves);
                }
            }
        }
        for (int i = additionBatches.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionBatches.get(i);
            for (int j = additions.size() - 1; j >= 0; j--) {
                RecyclerView.ViewHolder holder = additions.get(j);
                View view = holder.itemView;
                ViewCompat.setAlpha(view,1);
                dispatchAddFinished(holder);
                additions.remove(j);
                if (additions.isEmpty()) {
                    additionBatches.remove(additions);
                }
            }
        }
        for (int i = changeBatches.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changeBatches.get(i);
            for (int j = changes.size() - 1; j >= 0; j--) {
                ChangeInfo changeInfo = changes.get(j);
                clearChangeEntry(changeInfo);
                if (changes.isEmpty()) {
                    changeBatches.remove(changes);
                }
            }
        }
        // The running view animators are cancelled last, after every queued and batched item has
        // been reported finished.
        cancelAnimations(removeAnimations);
        cancelAnimations(moveAnimations);
        cancelAnimations(addAnimations);
        cancelAnimations(changeAnimations);
        dispatchAnimationsFinished();
    }

    /**
     * Cancels each view's animator only; the list itself is not emptied.
     */
    void cancelAnimations(List<RecyclerView.ViewHolder> holders) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            ViewCompat.animate(holders.get(i).itemView).cancel();
        }
    }
}
