/*
 * Lockscreen overlay view that LockscreenManager creates, with dismissal routed back to
 * LockscreenManager.hide.
 */
package com.tallatix.lockscreen;

import android.content.Context;

final class LockscreenWindowView extends SlidingLockscreenView {
	final Context appContext;

	LockscreenWindowView(Context context, boolean _showShortcuts,
			Context appContext) {
		super(context, _showShortcuts);
		this.appContext = appContext;
	}

	@Override
	public void onLockscreenDismissed() {
		// Going through hide keeps the locked flag, the unlock sound and the state listener
		// consistent with a manual unlock.
		LockscreenManager.hide(appContext);
	}

}
