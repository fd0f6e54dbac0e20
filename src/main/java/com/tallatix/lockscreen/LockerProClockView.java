/*
 * Clock variant that inflates the lockerpro clock layout through the base class and adds a clear
 * control whose visibility and click handler callers set.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

public class LockerProClockView extends LockscreenClockView {

    public LockerProClockView(Context context) {
	this(context, null);
    }

    public LockerProClockView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public LockerProClockView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	inflateLayout(LayoutIds.lockscreen_clock_lockerpro);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden control takes no room in the layout.
     */
    public void setShowClearButton(boolean show) {
	if (show)
	    findViewById(ViewIds.lockscreen_clock_lockerpro_clear_container).setVisibility(View.VISIBLE);
	else
	    findViewById(ViewIds.lockscreen_clock_lockerpro_clear_container).setVisibility(View.GONE);
    }

    /**
     * The listener goes on the container, so a tap anywhere inside it triggers the callback.
     */
    public void setOnClearButtonClickedListener(View.OnClickListener clearAllClickListener) {
	findViewById(ViewIds.lockscreen_clock_lockerpro_clear_container).setOnClickListener(clearAllClickListener);
    }
}
