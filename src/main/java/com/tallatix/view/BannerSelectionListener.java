/*
 * Reacts to a banner expanding or collapsing. It fades every other attached child of the list to
 * half opacity on expand, and back to full opacity on collapse, each over 100 ms. It then reports
 * the new state to bannerExpandedListener if one is set. The banner this listener was built for
 * never has its own alpha changed here.
 */
package com.tallatix.view;

import android.support.v4.view.ViewCompat;

/**
 * Listener for selecting/deselecting a (expanded) notifications. DOES NOT perform a select on the banner
 *
 */
class BannerSelectionListener implements VisibilityListener {

    private final BannerRecyclerView recyclerView;
    private final BannerView bannerView;

    BannerSelectionListener(BannerRecyclerView recyclerView, BannerView bannerView) {
        this.recyclerView = recyclerView;
        this.bannerView = bannerView;
    }

    @Override
    public void onVisibilityChanged(boolean isExpanded) {
        if (isExpanded) {
            // Select banner
            for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
                // Only children attached to the layout manager at this moment are animated; views
                // attached later are not dimmed by this call.
                if (!recyclerView.getLayoutManager().getChildAt(i).equals(bannerView)) {
                    // Dim all other notifications
                    ViewCompat.animate(recyclerView.getLayoutManager().getChildAt(i))
                            .alpha(0.5f).setDuration(100).start();
                }
            }
            if (recyclerView.bannerExpandedListener != null) {
                // Reports true here and false in the collapse branch, after the fades have been
                // started rather than after they finish.
                recyclerView.bannerExpandedListener.onEnabledChanged(isExpanded);
            }
        } else {
            // Deselect banner
            for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
                if (!recyclerView.getLayoutManager().getChildAt(i).equals(bannerView)) {
                    ViewCompat.animate(recyclerView.getLayoutManager().getChildAt(i))
                            .alpha(1f).setDuration(100).start();
                }
            }
            if (recyclerView.bannerExpandedListener != null) {
                recyclerView.bannerExpandedListener.onEnabledChanged(isExpanded);
            }
        }
    }
}
