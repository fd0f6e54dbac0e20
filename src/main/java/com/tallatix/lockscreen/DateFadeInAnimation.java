/*
 * Fades the clock's date layout in over 100 ms when the animation it listens to ends.
 */
package com.tallatix.lockscreen;

import android.support.v4.view.ViewCompat;

import com.tallatix.ViewIds;
import com.tallatix.util.AnimationEndListener;

class DateFadeInAnimation extends AnimationEndListener {

	final LockscreenView lockscreenView;

	DateFadeInAnimation(LockscreenView view) {
		this.lockscreenView = view;
	}

	@Override
	public void onEnd() {
		// The end action pins the final alphas, so the expand indicator ends hidden and the date
		// fully shown.
		ViewCompat.animate(lockscreenView.clockView.findViewById(ViewIds.lockscreen_date_layout))
				.setListener(new DateFadeInEndAction(this)).alpha(1).setDuration(100).start();
	}

}
