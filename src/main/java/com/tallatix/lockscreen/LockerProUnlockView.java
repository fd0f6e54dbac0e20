/*
 * Unlock view built on the lockerpro layout, with a paged shortcut panel and a pulsing hint text.
 * The panel reports selections to a LockerProUnlockCallback given this view, which can reach the
 * package-visible currentShortcut. reset clears that choice and restores the hint. resume rereads
 * the panel preferences and starts the pulse, while stop and pause cancel it.
 */
package com.tallatix.lockscreen;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tallatix.LayoutIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.view.ShortcutPanelView;

@SuppressLint("NewApi")
public class LockerProUnlockView extends LockscreenUnlockView {
    private ObjectAnimator alphaAnimator;
    private ShortcutPanelView shortcutPanel;
    /**
     * Public field, also set by setOnShortcutLongClickListener; nothing in this class calls it.
     */
    public IconSetter shortcutLongClickListener;
    String currentShortcut;
    private Context context;

    public LockerProUnlockView(Context context) {
	this(context, null, 0);
    }

    public LockerProUnlockView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public LockerProUnlockView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	this.context = context;
	inflateLayout(LayoutIds.lockscreen_unlock_lockerpro);
	shortcutPanel = (ShortcutPanelView) findViewById(ViewIds.lockscreen_unlock_shortcut_panel);
	shortcutPanel.setOnShortcutSelectedListener(new LockerProUnlockCallback(this));
    }

    public String getCurrentShortcut() {
	return currentShortcut;
    }

    public void reset() {
	shortcutPanel.clearDimming();
	currentShortcut = "";
	((TextView) findViewById(ViewIds.lockscreen_unlock_text_lockerpro)).setText(getResources().getString(StringIds.lockscreen_unlock_text_lockerpro));
    }

    @Override
    public void start() {
	super.start();
    }

    @Override
    public void stop() {
	super.stop();
	// Null until the first resume has built the animator.
	if (alphaAnimator != null)
	    alphaAnimator.cancel();
    }

    @Override
    public void resume() {
	super.resume();

	shortcutPanel.showFirstPage();
	// The panel is shown unless the preference is explicitly false; a missing preference counts as
	// true.
	if (PreferenceUtils.getBooleanOrDefault(context, "pref_lockscreen_shortcutpanel", true))
	    shortcutPanel.setVisibility(VISIBLE);
	else
	    shortcutPanel.setVisibility(GONE);
	// Both preferences are stored as strings, so parseInt turns the defaults "5" and "3" into 5
	// icons and 3 pages; a non-numeric value throws NumberFormatException.
	shortcutPanel.setIconCount(Integer.parseInt(PreferenceUtils.getStringOrDefault(context, "pref_lockscreen_shortcuts_count", "5")));
	shortcutPanel.setPageCount(Integer.parseInt(PreferenceUtils.getStringOrDefault(context, "pref_lockscreen_shortcuts_pages", "3")));

        // A new animator is built on each resume. Alpha runs from 1 to 0.3 in 1000 ms, and REVERSE
        // with INFINITE repeats brings it back, so one dim-and-brighten cycle takes 2 seconds and
        // continues until cancelled.
        alphaAnimator = ObjectAnimator.ofFloat(findViewById(ViewIds.lockscreen_unlock_text_lockerpro), "alpha", 1f, 0.3f);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setDuration(1000);
        alphaAnimator.start();
    }

    @Override
    public void pause() {
	super.pause();
	if (alphaAnimator != null)
	    alphaAnimator.cancel();
    }

    public ShortcutPanelView getShortcutPanel() {
	return shortcutPanel;
    }

    public void setOnShortcutLongClickListener(IconSetter iconSetter) {
	shortcutLongClickListener = iconSetter;
    }
}
