/*
 * A ViewPager whose height follows its first child instead of the largest page. onMeasure lets the
 * pager measure itself, re-measures child 0 with the pager's own specs, then picks the height from
 * that child. Example: AT_MOST 500 with a 320 px child gives 320; EXACTLY 500 gives 500;
 * UNSPECIFIED gives 320. With no child the height is 0 unless it is EXACTLY.
 */
package com.tallatix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BannerViewPager extends ViewPager {
	public BannerViewPager(Context context) {
		this(context, null);
	}

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int cycle) {
		// Returns the index it is given, so children draw in plain index order.
		return cycle;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View firstChild = getChildAt(0);
		if (firstChild != null)
			firstChild.measure(widthMeasureSpec, heightMeasureSpec);
		int height = this.resolveHeight(heightMeasureSpec, firstChild);
		setMeasuredDimension(getMeasuredWidth(), height);
	}

	private int resolveHeight(int measureSpec, View child) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {
			int tempResult = 0;
			if (child != null)
				tempResult = child.getMeasuredHeight();
			if (mode == MeasureSpec.AT_MOST) {
				result = Math.min(tempResult, size);
			} else {
				result = tempResult;
			}
		}
		return result;
	}
}
