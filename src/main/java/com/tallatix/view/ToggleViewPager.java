/*
 * A ViewPager ignores touch input while its flag is off. isEnabled and setEnabled read and write
 * only that flag, and onTouchEvent swallows IllegalArgumentException from the base class.
 */
package com.tallatix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Custom Viewpager whose touch handling can be enabled and disabled.
 */
public class ToggleViewPager extends ViewPager {

    private boolean touchEnabled = true;

    public ToggleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled it never intercepts, so touches go to the children instead of paging.
        return touchEnabled ? super.onInterceptTouchEvent(event) : false;
    }
    
    @Override
    public boolean isEnabled()
    {
        return touchEnabled;
    }
    
    @Override
    public void setEnabled(boolean enabled)
    {
        // Only the flag changes; super is not called.
        touchEnabled = enabled;
    }
}
