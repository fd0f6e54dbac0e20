/*
 * Holds a BannerView both as the RecyclerView item view and as a typed field for binding.
 */
package com.tallatix.view;

import android.support.v7.widget.RecyclerView;

/**
 * ViewHolder for the RecyclerView
 */
class BannerViewHolder extends RecyclerView.ViewHolder {

    BannerView bannerView;

    public BannerViewHolder(BannerView view) {
        super(view);
        this.bannerView = view;
    }
}
