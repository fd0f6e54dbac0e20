/*
 * Clears the recycler view's overscrolling flag whenever scrolling leaves the dragging state.
 */
package com.tallatix.view;

import android.support.v7.widget.RecyclerView;

/** Listener to react to scrolling state changes
 *
 */
class BannerScrollStateListener extends RecyclerView.OnScrollListener {

    private final BannerRecyclerView recyclerView;

    BannerScrollStateListener(BannerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView v, int state) {
        super.onScrollStateChanged(v, state);
        // Both settling and idle reset the flag, so it can only stay true while a finger is
        // dragging.
        if (state != RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.overscrolling = false;
        }
    }
}
