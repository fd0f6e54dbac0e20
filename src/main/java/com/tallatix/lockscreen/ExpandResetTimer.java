/*
 * Ends the clear-notifications confirmation window opened by LockscreenExpandClickListener once
 * its timeout passes.
 */
package com.tallatix.lockscreen;

import com.tallatix.util.TimeoutTimer;

class ExpandResetTimer extends TimeoutTimer {
	
	final LockscreenExpandClickListener expandClickListener;
	
	ExpandResetTimer(LockscreenExpandClickListener clickListener, long timeout){
		super(timeout);
		expandClickListener = clickListener;
	}
	
	@Override
	protected void onTimeout() {
		// Putting back the indicator and clearing inactive means the next tap asks for
		// confirmation again instead of clearing.
		expandClickListener.lockscreenView.setClockIndicatorVisible(true);
		expandClickListener.lockscreenView.inactive = false;
	}
}
