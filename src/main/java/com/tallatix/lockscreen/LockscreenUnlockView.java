/*
 * A horizontal, vertically centred row that serves as the base for lockscreen unlock controls.
 * Subclasses call inflateLayout with their own layout, after which setText can write into that
 * layout's unlock text view. The start, stop, resume and pause calls made by the containing
 * lockscreen only log here.
 */
package com.tallatix.lockscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.ViewIds;

@SuppressLint("NewApi")
public class LockscreenUnlockView extends LinearLayout {

	private static final String tag = LockscreenUnlockView.class.getName();
	
	private boolean hapticFeedbackEnabled;
	private Context context;
	
	public LockscreenUnlockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	public LockscreenUnlockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Attaches the inflated views as children of this row so that findViewById sees them. setText
	 * needs a layout holding lockscreen_unlock_text to have been inflated here first.
	 */
	public void inflateLayout(int layoutId) {		
		LayoutInflater layoutInflater = 
		(LayoutInflater)context.getSystemService
		     (Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(layoutId, this, true);
	}
	
	public void setHapticFeedBackEnabled(boolean hapticFeedbackEnabled) {
		this.hapticFeedbackEnabled = hapticFeedbackEnabled;
	}
	
	public void setText(CharSequence s) {
		TextView tv = (TextView)findViewById(ViewIds.lockscreen_unlock_text);
		tv.setText(s);
	}
	
	public void start() {
		Log.d(tag, "start");
	}

	public void stop() {
		Log.d(tag, "stop");
	}
	
	public void resume() {
		Log.d(tag, "resume");
	}
	
	public void pause() {
		Log.d(tag, "pause");
	}
}
