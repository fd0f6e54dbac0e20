/*
 * Pattern-lock view that either checks a drawn pattern against a given one or, in edit mode,
 * verifies the old pattern and takes a new one twice before saving it under "security_pattern".
 * The constructor hands this view to a PatternListener. handlePattern compares the package-visible
 * pattern field, so its caller must set that field first. Each outcome either clears the grid or
 * leaves it marked wrong, and the ShowListener is told when a check passes or a new pattern is
 * saved.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.AppUtils;
import com.tallatix.LayoutIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;

public class LockPatternScreenView extends LinearLayout {
    private Context context;
    private LockPatternView patternView;
    private boolean editMode = false;
    /**
     * The pattern a drawing must equal: the stored one when unlocking, or in edit mode the old
     * one, cleared once it has been matched.
     */
    private String validPattern = "";
    /**
     * First entry of the new pattern in edit mode. Nothing here clears it again, so every later
     * draw is compared to it.
     */
    private String firstPattern = "";;
    private ShowListener validPatternListener;
    String pattern = "";

    public LockPatternScreenView(Context context) {
	this(context, null);
    }

    public LockPatternScreenView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public LockPatternScreenView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	this.context = context;
	LayoutInflater.from(context).inflate(LayoutIds.view_patternview, this);
	patternView = (LockPatternView) findViewById(ViewIds.lockPatternView);
	patternView.setTactileFeedbackEnabled(PreferenceUtils.getBooleanPref(context, "pref_sound_vibrate_haptic"));
	patternView.setOnPatternListener(new PatternListener(this));
    }

    /**
     * Edit-mode trace with a stored pattern "123" given to setValidPattern. Drawing 123 switches
     * the prompt to the new-pattern text and empties validPattern. Drawing 456 then fills both
     * fields and asks for confirmation. Drawing 456 again saves it and notifies the listener.
     */
    final void handlePattern() {
	if (editMode) {
	    // A non-empty firstPattern means the new pattern is being confirmed; a mismatch only marks
	    // the grid wrong and keeps firstPattern.
	    if (!firstPattern.isEmpty()) {
		if (firstPattern.equals(pattern)) {
		    PreferenceUtils.setString(context, "security_pattern", pattern);
		    if (validPatternListener != null)
			validPatternListener.onShow();
		    resetPatternView();
		} else {
		    onPatternIncorrect();
		}
	    } else {
		if (!validPattern.isEmpty()) {
		    if (validPattern.equals(pattern)) {
			((TextView) findViewById(ViewIds.patternViewText)).setText(context.getString(StringIds.lockscreen_security_pattern_new));
			validPattern = "";
			resetPatternView();
		    } else {
			onPatternIncorrect();
		    }
		} else {
		    // With no old pattern left to verify, this draw becomes the first entry of the new
		    // pattern.
		    validPattern = pattern;
		    firstPattern = pattern;
		    ((TextView) findViewById(ViewIds.patternViewText)).setText(context.getString(StringIds.lockscreen_security_pattern_confirm));
		    resetPatternView();
		}
	    }
	} else {
	    // Outside edit mode a wrong draw stays on screen in Wrong mode rather than being cleared.
	    if (pattern.equals(validPattern)) {
		if (validPatternListener != null)
		    validPatternListener.onShow();
		resetPatternView();
	    } else
		onPatternIncorrect();
	}
    }

    private void onPatternIncorrect() {
	patternView.setDisplayMode(DisplayMode.Wrong);
    }

    private void resetPatternView() {
	patternView.clearPattern();
    }

    public LockPatternView getLockPatternView() {
	return patternView;
    }

    public void setValidPattern(String pattern) {
	validPattern = pattern;
    }

    public void setOnValidPatternListener(ShowListener validPatternListener) {
	this.validPatternListener = validPatternListener;
    }

    /**
     * The stored pattern is read here only to pick the prompt. It does not set validPattern, which
     * callers supply through setValidPattern.
     */
    public void setEditMode(boolean edit) {
	editMode = edit;
	if (edit) {
	    SharedPreferences sharedPreferences = AppUtils.getPreferences(context);
	    String comparePattern = sharedPreferences.getString("security_pattern", "");
	    if (!comparePattern.isEmpty())
		((TextView) findViewById(ViewIds.patternViewText)).setText(context.getString(StringIds.lockscreen_security_pattern_previous));
	    else
		((TextView) findViewById(ViewIds.patternViewText)).setText(context.getString(StringIds.lockscreen_security_pattern_new));
	} else
	    ((TextView) findViewById(ViewIds.patternViewText)).setText(context.getString(StringIds.lockscreen_security_pattern_enter));
    }
}
