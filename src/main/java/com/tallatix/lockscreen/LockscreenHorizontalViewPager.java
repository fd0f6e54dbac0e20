/*
 * ViewPager for the lock screen that can ignore touch scrolling, absorbs IllegalArgumentException
 * from the base touch handling and leaves horizontal drags to certain child views. It also stores
 * a LockscreenCallback that callers read back through the getter.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.tallatix.view.BannerViewPager;

public class LockscreenHorizontalViewPager extends ViewPager {
    /**
     * When false, onTouchEvent returns false without passing the event to the base class.
     */
    private boolean scrollEnabled = true;
    private LockscreenCallback multiTouchScrollListener;

    public LockscreenHorizontalViewPager(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	if (!scrollEnabled) {
	    return false;
	} else {
	    // An IllegalArgumentException from the base handler ends in false, meaning the event is
	    // not consumed, instead of propagating.
	    try {
		return super.onTouchEvent(event);
	    } catch (IllegalArgumentException iae) {
		// ignored
	    }
	    return false;
	}
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
	// Interception handles the same exception, but prints it and reports it to Crashlytics before
	// declining to intercept.
	try {
	    return super.onInterceptTouchEvent(event);
	} catch (IllegalArgumentException iae) {
	    iae.printStackTrace();
	    Crashlytics.logException(iae);
	    return false;
	}
    }

    public LockscreenCallback getOnMultiTouchScrollListener() {
	return multiTouchScrollListener;
    }

    public void setOnMultiTouchScrollListener(LockscreenCallback multiTouchScrollListener) {
	this.multiTouchScrollListener = multiTouchScrollListener;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
	// Returning true tells ViewPager the child can scroll, so a drag starting over a
	// BannerViewPager or pattern view stays with that child instead of turning pages. The v !=
	// this test keeps the pager itself on the base logic.
	if (v != this && (v instanceof BannerViewPager || v instanceof LockPatternScreenView)) {
	    return true;
	} else {
	    return super.canScroll(v, checkV, dx, x, y);
	}
    }
}
