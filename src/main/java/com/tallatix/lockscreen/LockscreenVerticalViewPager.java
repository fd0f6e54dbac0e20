/*
 * A vertical lockscreen pager that keeps an IllegalArgumentException from the base pager from
 * escaping its touch handling. It leaves drags that start over a pattern view to that view. It
 * also holds a scroll listener for other code to read back; nothing in this class calls that
 * listener.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crash.report.CrashLogger;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class LockscreenVerticalViewPager extends VerticalViewPager {

	private boolean touchEnabled = true;
	private VerticalPagerScrollListener multiTouchScrollListener;
	
	public LockscreenVerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean superReturnValue = false;
		if (touchEnabled) {
			try {
				superReturnValue = super.onTouchEvent(ev);	
			}
			catch (IllegalArgumentException e) {
			}
		}
		return superReturnValue;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean superReturnValue = false;
		try {
			superReturnValue = super.onInterceptTouchEvent(ev);	
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
			CrashLogger.log(e.getMessage());

		}
		
		return superReturnValue;
		
	}
	
	public VerticalPagerScrollListener getOnMultiTouchScrollListener() {
		return multiTouchScrollListener;
	}

	public void setOnMultiTouchScrollListener(
			VerticalPagerScrollListener multiTouchScrollListener) {
		this.multiTouchScrollListener = multiTouchScrollListener;
	}
	
	// The pattern view consumes its own drags instead of the pager
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Reporting true makes the pager treat the child as scrollable and leave the drag to it;
		// every other view gets the base check.
		if (v != this
				&& v instanceof LockPatternScreenView) {
			return true;
		}
		 
		return super.canScroll(v, checkV, dx, x, y);
	}
}
