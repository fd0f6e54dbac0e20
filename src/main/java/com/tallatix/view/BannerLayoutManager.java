/*
 * Vertical linear layout manager that flags overscroll on its banner list: when a user drag asks
 * to scroll farther than the list can, it sets the view's overscrolling flag.
 */
package com.tallatix.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class BannerLayoutManager extends LinearLayoutManager {

    final BannerRecyclerView bannerView;

    public BannerLayoutManager(BannerRecyclerView bannerView, Context context) {
        super(context);
        this.bannerView = bannerView;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if(bannerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING){
            // A nonzero remainder means the list hit an edge; e.g. dy 40 with only 10 scrolled
            // leaves 30.
            if (dy - scrolled != 0) {
                bannerView.overscrolling = true;
            }
        }
        return scrolled;
    }
}
