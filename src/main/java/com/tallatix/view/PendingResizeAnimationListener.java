package com.tallatix.view;

import android.content.Context;
import android.view.animation.Animation;

import com.tallatix.util.SimpleAnimationListener;

/**
 * After a grow animation ends, replays the oldest queued height. resize may queue again, so
 * heights are handled one at a time, in order.
 */
final class PendingResizeAnimationListener extends SimpleAnimationListener {
    final Context context;

    PendingResizeAnimationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!ShadowOverlay.pendingResizes.isEmpty()) {
            final int h = ShadowOverlay.pendingResizes.get(0);
            ShadowOverlay.pendingResizes.remove(0);
            ShadowOverlay.resize(this.context, h);
        }
    }
}
