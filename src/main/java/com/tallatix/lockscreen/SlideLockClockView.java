/*
 * Slide-lock variant of the lockscreen clock. The three-argument constructor, which the other
 * constructors reach, inflates the slide-lock clock layout once the base view is built.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.util.AttributeSet;

import com.tallatix.LayoutIds;

public class SlideLockClockView extends LockscreenClockView {

	public SlideLockClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(LayoutIds.lockscreen_clock_slidelock);
	}

	public SlideLockClockView(Context context) {
		this(context, null);
	}

	public SlideLockClockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
}
