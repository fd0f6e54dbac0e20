/*
 * A plain holder of public, mutable animation values with no behavior; scale and targetScale start
 * at 1 and the line end coordinates at Float.MIN_VALUE.
 */
package com.tallatix.lockscreen;

import android.animation.ValueAnimator;

public class LockAnimState {
    public ValueAnimator animator;
    public float scale = 1f;
    public float offset = 0;
    public float targetScale = 1f;
    public float radius;
    public float lineEndX = Float.MIN_VALUE;
    public float lineEndY = Float.MIN_VALUE;
}
