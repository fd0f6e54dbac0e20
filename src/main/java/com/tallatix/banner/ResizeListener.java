/*
 * Keeps the shadow behind the overlay matched to the banner list by passing each reported height
 * change to ShadowOverlay.resize.
 */
package com.tallatix.banner;

import android.content.Context;

import com.tallatix.view.PositionListener;
import com.tallatix.view.ShadowOverlay;

class ResizeListener implements PositionListener {
    final BannerOverlayManager manager;
    final Context context;

    ResizeListener(BannerOverlayManager bannerOverlayManager, Context context) {
        manager = bannerOverlayManager;
        this.context = context;
    }

    @Override
    public void onPositionChanged(int newHeight) {
        ShadowOverlay.resize(context, newHeight);
    }
}
