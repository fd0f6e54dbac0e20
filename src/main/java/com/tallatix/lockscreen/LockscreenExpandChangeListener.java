/*
 * Updates the clock area when the expand control is enabled or disabled.
 */
package com.tallatix.lockscreen;

import android.widget.TextView;

import com.tallatix.R;
import com.tallatix.ViewIds;
import com.tallatix.view.EnabledChangeListener;

class LockscreenExpandChangeListener implements EnabledChangeListener {

	final LockscreenView lockscreenView;
	
	LockscreenExpandChangeListener(LockscreenView view){
		this.lockscreenView = view;
	}
	
	@Override
	public void onEnabledChanged(boolean isEnabled) {
		// When enabled, the indicator text becomes the expand prompt and the date is hidden; when
		// disabled, only the clock indicator is made visible again.
		if (isEnabled) {
			TextView tv = (TextView) lockscreenView.clockView.findViewById(ViewIds.lockscreen_clock_expand_indicator_text);
			tv.setText(lockscreenView.context.getString(R.string.lockscreen_expand_indicator));
			lockscreenView.hideDateLayout();
		} else {
			lockscreenView.setClockIndicatorVisible(true);
		}
	}

}
