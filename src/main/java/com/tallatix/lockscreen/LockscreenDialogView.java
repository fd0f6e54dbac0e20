/*
 * Overlay dialog made of a dim background and a centre panel into which setView places one content
 * view at a time. show makes the root visible and runs a 250 ms fade on the dim layer alongside a
 * 250 ms slide on the panel. hide runs the outgoing pair and leaves what follows to a
 * DialogAnimationListener on the slide. A tap on the dim layer goes to a DialogClickListener built
 * on this view.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallatix.AnimResources;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

public class LockscreenDialogView extends RelativeLayout {
    private Context context;

    public LockscreenDialogView(Context context) {
	this(context, null);
    }

    public LockscreenDialogView(Context context, AttributeSet attrs) {
	super(context, attrs);
	this.context = context;
	LayoutInflater.from(context).inflate(LayoutIds.view_lockscreen_dialog, this);
	findViewById(ViewIds.lockscreen_dialog_dim).setOnClickListener(new DialogClickListener(this));
    }

    /**
     * Removing every child first keeps the container to the latest view, which is added filling it
     * in both directions.
     */
    public void setView(View view) {
	((LinearLayout) findViewById(ViewIds.lockscreen_dialog_container)).removeAllViews();
	((LinearLayout) findViewById(ViewIds.lockscreen_dialog_container)).addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void show() {
	findViewById(ViewIds.lockscreen_dialog_main).setVisibility(View.VISIBLE);
	// The duration set here replaces the one in the anim resource, so fade and slide both take 250
	// ms and end together.
	final Animation fadeAnimation = AnimationUtils.loadAnimation(context, AnimResources.fade_in_fill);
	fadeAnimation.setDuration(250);
	final Animation translateAnimation = AnimationUtils.loadAnimation(context, AnimResources.lockscreen_dialog_translate_in);
	translateAnimation.setDuration(250);
	findViewById(ViewIds.lockscreen_dialog_dim).startAnimation(fadeAnimation);
	findViewById(ViewIds.lockscreen_dialog_center).startAnimation(translateAnimation);
    }

    /**
     * Visibility of the main container is not changed here; anything that follows the slide-out is
     * handled by the listener attached below.
     */
    public void hide() {
	final Animation fadeAnimation = AnimationUtils.loadAnimation(context, AnimResources.fade_out_fill);
	fadeAnimation.setDuration(250);
	final Animation translateAnimation = AnimationUtils.loadAnimation(context, AnimResources.lockscreen_dialog_translate_out);
	translateAnimation.setDuration(250);
	translateAnimation.setAnimationListener(new DialogAnimationListener(this));

	findViewById(ViewIds.lockscreen_dialog_dim).startAnimation(fadeAnimation);
	findViewById(ViewIds.lockscreen_dialog_center).startAnimation(translateAnimation);
    }

    public void setTitle(String title) {
	// An empty title hides the title view instead of showing a blank line; a null title throws on
	// isEmpty.
	if (!title.isEmpty()) {
	    findViewById(ViewIds.lockscreen_dialog_title).setVisibility(View.VISIBLE);
	    ((TextView) findViewById(ViewIds.lockscreen_dialog_title)).setText(title);
	} else {
	    findViewById(ViewIds.lockscreen_dialog_title).setVisibility(View.GONE);
	}
    }
}
