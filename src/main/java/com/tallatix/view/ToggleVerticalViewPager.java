/*
 * A VerticalViewPager ignores all touch input while its flag is off. isEnabled and setEnabled read
 * and write only that flag. IllegalArgumentException from the base touch handling is swallowed,
 * and the intercept path logs it to CrashLogger. In overlay mode, a height measured as AT_MOST is
 * replaced by the first child's measured height, applied both to the layout params and to a second
 * measure pass.
 */
package com.tallatix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.crash.report.CrashLogger;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * Vertical Viewpager whose touch handling can be enabled and disabled.
 */
public class ToggleVerticalViewPager extends VerticalViewPager {

    private boolean touchEnabled = true;
    private boolean overlay = false;

    public ToggleVerticalViewPager(Context context, AttributeSet attrs) {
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
        // A disabled pager returns false, so it does not consume the event.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
            	// Unlike onTouchEvent, this path records the failure before returning false.
            	e.printStackTrace();
            	CrashLogger.log(e.getMessage());
            } 
        }
        return false;
    }
    
    @Override
    public boolean isEnabled()
    {
        return touchEnabled;
    }
    
    @Override
    public void setEnabled(boolean enabled)
    {
        // super is not called, so View's own enabled state stays as it was.
        touchEnabled = enabled;
    }
    
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Children are drawn strictly in index order.
        return i;
    }
    
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        final boolean wrapContent = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;
        
        // only adjust height if viewpager is used as an overlay
        if(!overlay) {
            return;
        }
        
        if(wrapContent) {
            final int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            if(getChildCount() > 0) {
                View firstChild = getChildAt(0);
                // The first child is measured within the pager's current height, and its height
                // becomes the pager's. For example, with the pager at 800 and the child measuring
                // 300, the height becomes 300, applied as EXACTLY.
                firstChild.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                height = firstChild.getMeasuredHeight();
            }
            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            // A zero height keeps the existing layout params.
            if(height != 0) {
                setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height));
            }
            // Remeasures with exact specs so the pager's final size matches the child's height.
            super.onMeasure(widthSpec, heightSpec);
        }
    }
    
    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }
    
}
