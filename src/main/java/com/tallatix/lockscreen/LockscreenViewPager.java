/*
 * A horizontal lockscreen pager whose touch handling returns false instead of letting an
 * IllegalArgumentException from the base pager escape. It leaves drags over nested banner pagers
 * and pattern views to those children, and it stores a listener for other code to fetch.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tallatix.view.BannerViewPager;
import android.support.v4.view.ViewPager;

public class LockscreenViewPager extends ViewPager {

    private boolean touchEnabled = true;
    private LockscreenEventListener multiTouchScrollListener;

    public LockscreenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean superReturnValue = false;
        if (touchEnabled) {
            try {
                superReturnValue = super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
            }
        }
        return superReturnValue;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public LockscreenEventListener getOnMultiTouchScrollListener() {
        return multiTouchScrollListener;
    }

    public void setOnMultiTouchScrollListener(
            LockscreenEventListener multiTouchScrollListener) {
        this.multiTouchScrollListener = multiTouchScrollListener;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Claiming these children can scroll stops the pager from intercepting, so a swipe moves a
        // nested banner pager or draws a pattern instead of changing page.
        if (v != this
                && (v instanceof BannerViewPager || v instanceof LockPatternScreenView)) {
            return true;
        }

        return super.canScroll(v, checkV, dx, x, y);
    }
}
