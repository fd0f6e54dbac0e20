package com.tallatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.AnimResources;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

/**
 * Banner bar inflated from view_info_bar. It slides in when first drawn and slides out on dismiss,
 * and its close button gets a CloseClickListener.
 */
public class InfoBarView extends LinearLayout {
	InfoBarCloseListener onCloseListener;
	boolean closing = false;
    private String infoBarId;
	
	public InfoBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater.from(context).inflate(LayoutIds.view_info_bar, this);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// Add close button listener
		Button button = (Button) findViewById(ViewIds.upgrade_banner_close);
		button.setOnClickListener(new CloseClickListener(this, context));
		
		Animation animSlideIn = AnimationUtils.loadAnimation(context, AnimResources.banner_slide_in_down_simple);
		// setAnimation only attaches the slide-in, so it plays when the bar is first drawn, not at
		// this point.
		setAnimation(animSlideIn);
	}
	public InfoBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public InfoBarView(Context context) {
		this(context, null);
	}
	
	public void setTitle(String title) {
		TextView tv = (TextView) findViewById(ViewIds.message_banner_title);
		tv.setText(title);
	}
	
	public void setSummary(String summary) {
		TextView tv = (TextView) findViewById(ViewIds.message_banner_summary);
		tv.setText(summary);
	}
	
	public void setPosition(int position) {
	}
	
	/**
	 * Colors the inner banner view, not this layout.
	 */
	@Override
	public void setBackgroundColor(int color) {
		View bannerView = findViewById(ViewIds.upgrade_banner_main);
		bannerView.setBackgroundColor(color);
	}
	
	/**
	 * Only the top padding of the inner banner changes; the other sides keep their current values.
	 */
	public void setPaddingTop(int paddingTop) {
		View layout = findViewById(ViewIds.upgrade_banner_main);
		layout.setPadding(layout.getPaddingLeft(), paddingTop, 
				layout.getPaddingRight(), layout.getPaddingBottom());
	}
	
	/**
	 * Dismiss the bar from view.
	 * Will slide out with an animation.
	 */
	public void dismiss() {
		// A bar that is already gone or already sliding out is left alone, so repeated calls start
		// only one animation.
		if(getVisibility() != View.GONE && !closing) {
			Animation animSlideOut = AnimationUtils.loadAnimation(
                    this.getContext(), AnimResources.banner_slide_out_up);
			animSlideOut.setAnimationListener(new DismissAnimationListener(this));
			startAnimation(animSlideOut);
			closing = true;
		}
	}

    public Button getButton() {
        return (Button) findViewById(ViewIds.upgrade_banner_close);
    }
	
	public InfoBarCloseListener getOnCloseListener() {
		return onCloseListener;
	}
	public void setOnCloseListener(InfoBarCloseListener onCloseListener) {
		this.onCloseListener = onCloseListener;
	}

    public String getInfoBarId() {
        return infoBarId;
    }

    public void setInfoBarId(String infoBarId) {
        this.infoBarId = infoBarId;
    }
}
