/*
 * Handles taps on the clock's expand indicator as a two-tap confirm: the first tap arms, and a
 * second tap before the timer fires clears the notifications.
 */
package com.tallatix.lockscreen;

import android.view.View;
import android.widget.TextView;

import com.tallatix.R;
import com.tallatix.ViewIds;

class LockscreenExpandClickListener implements View.OnClickListener {

	final LockscreenView lockscreenView;
	
	LockscreenExpandClickListener(LockscreenView view){
		this.lockscreenView = view;
	}
	
	@Override
	public void onClick(View v) {
		// Example: a tap at 0 shows the confirm text and starts a timer of 1000; a second tap at
		// 600 clears the banner list, while with no second tap ExpandResetTimer restores the
		// indicator.
		if (!lockscreenView.inactive) {
			TextView tv = (TextView) lockscreenView.clockView
					.findViewById(ViewIds.lockscreen_clock_expand_indicator_text);
			tv.setText(lockscreenView.context
					.getString(R.string.lockscreen_clear_confirm_indicator));
			lockscreenView.hideDateLayout();
			lockscreenView.inactive = true;
			// The timer is not cancelled by a clearing tap; when it fires it sets the same
			// indicator and inactive state that the clear already set.
			new ExpandResetTimer(this, 1000).start();
		} else {
			lockscreenView.bannerList.clearNotifications();
			lockscreenView.setClockIndicatorVisible(true);
			lockscreenView.inactive = false;
		}
	}

}
