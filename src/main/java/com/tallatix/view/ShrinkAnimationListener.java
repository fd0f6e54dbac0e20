package com.tallatix.view;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.crash.report.CrashLogger;
import com.tallatix.util.SimpleAnimationListener;

/**
 * Runs after a shrink animation. Only at this point is the window reduced, to the target plus the
 * same 100 that resize adds, so the view stays unclipped while it shrinks. The oldest queued
 * height is then replayed.
 */
final class ShrinkAnimationListener extends SimpleAnimationListener {
    final WindowManager windowManager;
    final int targetHeight;
    final Context context;

    ShrinkAnimationListener(WindowManager manager, int height, Context context) {
        super();
        this.windowManager = manager;
        this.targetHeight = height;
        this.context = context;
    }

    @Override public void onAnimationEnd(Animation animation) {
        // Skipped once remove has cleared the container.
        if (ShadowOverlay.shadowContainer != null) {
            try {
                windowManager.updateViewLayout(ShadowOverlay.shadowContainer, ShadowOverlay.createLayoutParams(targetHeight + 100));
                if (!ShadowOverlay.pendingResizes.isEmpty()) {
                    final int h = ShadowOverlay.pendingResizes.get(0);
                    ShadowOverlay.pendingResizes.remove(0);
                    ShadowOverlay.resize(context, h);
                }
            } catch (Exception e) {
                // On failure the window is removed; errors during that removal are ignored.
                try {
                    ShrinkAnimationListener.this.windowManager.removeViewImmediate(ShadowOverlay.shadowContainer);
                } catch (Exception ignored) { }
                CrashLogger.logException(e);
                Log.e(ShadowOverlay.TAG, e.getMessage(), e);
            }
        }
    }
}
