package com.tallatix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.crash.report.CrashLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Shadow state is kept in static fields, so only the window from the latest show call is
 * reachable here and every method acts on that one overlay.
 */
@SuppressLint("NewApi")
public class ShadowOverlay {

    final static String TAG = ShadowOverlay.class.getName();
    static FrameLayout shadowContainer;
    private static View shadowView;
    private static ShadowDirection direction;
    private static float currentScale = 0f;
    private static boolean animating = false;
    private static final int shadowColor = Color.parseColor("#000000");
    /**
     * Heights asked for while a scale animation runs. The animation listeners consume them oldest
     * first, and remove discards them.
     */
    static List<Integer> pendingResizes = new ArrayList<Integer>();

    /**
     * Adds a window holding a gradient from shadowColor to transparent. For BOTTOM_TO_TOP both the
     * gradient and the view are anchored at the bottom, so the dark edge sits at the bottom.
     */
    public static void show(Context context, int height, ShadowDirection dir) {
        Log.d(TAG, "show(context," + height + "," + dir + ")");
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            if (dir == ShadowDirection.BOTTOM_TO_TOP) orientation = GradientDrawable.Orientation.BOTTOM_TOP;

            // Must be set before createLayoutParams below, which reads it to choose the window
            // gravity.
            ShadowOverlay.direction = dir;
            // The end colour is fully transparent, so the shadow fades out along the chosen
            // orientation.
            GradientDrawable shadowGradientDrawable = new GradientDrawable(
                    orientation,
                    new int[]{shadowColor, Color.TRANSPARENT});

            shadowContainer = new FrameLayout(context);
            shadowView = new View(context);
            shadowView.setBackground(shadowGradientDrawable);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (dir == ShadowDirection.BOTTOM_TO_TOP)
                params.gravity = Gravity.BOTTOM;

            shadowContainer.addView(shadowView, params);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(200);

            // The window starts exactly as tall as the view. resize later sizes it to the
            // requested height plus 100.
            wm.addView(shadowContainer, createLayoutParams(height));
            shadowView.startAnimation(alphaAnimation);
        } catch (Exception e) {
            // addView may already have attached the container, so removal is tried. A failure
            // while removing is ignored and the original error is logged.
            try {
                wm.removeViewImmediate(shadowContainer);
            } catch (Exception e1) {
            }
            CrashLogger.logException(e);
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Removes the window and resets all static state, so the next show and resize start from
     * scratch. While this runs, animating is true, so resize calls in between are dropped.
     */
    public static void remove(Context context) {
        Log.d(TAG, "remove(context)");
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (shadowContainer != null) {
            try {
                animating = true;
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(200);

                wm.removeView(shadowContainer);
                shadowContainer = null;
                shadowView = null;
                // With 0 here, the next resize scales from the natural size 1.
                currentScale = 0f;
                pendingResizes = new ArrayList<Integer>();
                animating = false;
            } catch (Exception e) {
                try {
                    wm.removeViewImmediate(shadowContainer);
                } catch (Exception e1) {
                }
                shadowContainer = null;
                animating = false;
                CrashLogger.logException(e);
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            Log.w(TAG, "shadowContainer null");
        }
    }

    /**
     * Scales the view vertically to height + 100 relative to its laid-out height. For example, a
     * view 200 high with height 300 gives a scale of (300 + 100) / 200 = 2.0.
     */
    public static void resize(final Context context, final int height) {
        Log.d(TAG, "resize(context," + height + ")");
        final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Does nothing when no overlay is shown or remove is in progress.
        if (!animating && shadowContainer != null) {
            // A running scale animation is never interrupted. The new height waits in
            // pendingResizes instead.
            if (!isAnimating()) {
                final int additionalHeight = 100;
                try {
                    float scale = (float) (height + additionalHeight) / shadowView.getHeight();

                    // A pivot of 1 keeps the bottom edge fixed, so the shadow grows upward. A
                    // pivot of 0 keeps the top fixed.
                    float pivotY = (direction == ShadowDirection.BOTTOM_TO_TOP) ? 1f : 0f;
                    ScaleAnimation scaleAnimation;
                    // 0 means there has been no resize since show or remove, so the animation
                    // starts from scale 1.
                    if (currentScale != 0)
                        scaleAnimation = new ScaleAnimation(1f, 1f, currentScale, scale, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, pivotY);
                    else
                        scaleAnimation = new ScaleAnimation(1f, 1f, 1f, scale, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, pivotY);

                    currentScale = scale;

                    scaleAnimation.setDuration(200);
                    // fillAfter holds the end scale. The view's real height never changes, which
                    // is why every scale is taken against shadowView.getHeight().
                    scaleAnimation.setFillEnabled(true);
                    scaleAnimation.setFillAfter(true);

                    // When growing, the window is enlarged before the animation so the scaled view
                    // is not clipped. When shrinking, the window is reduced only after the
                    // animation ends.
                    if (height > shadowView.getHeight()) {
                        wm.updateViewLayout(shadowContainer, createLayoutParams(height + additionalHeight));
                        scaleAnimation.setAnimationListener(new PendingResizeAnimationListener(context));
                        shadowView.startAnimation(scaleAnimation);
                    } else {
                        scaleAnimation.setAnimationListener(new ShrinkAnimationListener(wm, height, context));
                        shadowView.startAnimation(scaleAnimation);
                    }
                } catch (Exception e) {
                    try {
                        wm.removeViewImmediate(shadowContainer);
                    } catch (Exception e1) {
                    }
                    shadowContainer = null;
                    CrashLogger.logException(e);
                    Log.e(TAG, e.getMessage(), e);
                }
            } else {
                // a scale animation is still running, resize once it ends
                pendingResizes.add(height);
            }
        }
    }

    /**
     * True only while an unfinished ScaleAnimation is attached. The fade-in from show does not
     * hold back resizes.
     */
    private static boolean isAnimating() {
        return shadowView != null
                && shadowView.getAnimation() != null
                && !shadowView.getAnimation().hasEnded()
                && (shadowView.getAnimation() instanceof ScaleAnimation);
    }

    /**
     * Builds a full-width window of the given height that never takes focus. TRANSPARENT lets the
     * gradient's clear end show what lies beneath.
     */
    static WindowManager.LayoutParams createLayoutParams(int height) {
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN,
                PixelFormat.TRANSPARENT);
        // Any direction other than TOP_TO_BOTTOM, including null, gives bottom gravity.
        if (direction == ShadowDirection.TOP_TO_BOTTOM) {
            lp.gravity = Gravity.TOP;
        } else {
            lp.gravity = Gravity.BOTTOM;

        }
        return lp;
    }
}
