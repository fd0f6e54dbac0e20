/*
 * Timer that dismisses its info bar when the timeout elapses; InfoBarHelper holds the most recent
 * instance.
 */
package com.tallatix.util;

import com.tallatix.view.InfoBarView;

final class InfoBarCountdown extends TimeoutTimer {
	final InfoBarView	infoBar;

	InfoBarCountdown(long timeout, InfoBarView infoBar) {
		super(timeout);
		this.infoBar = infoBar;
	}

	@Override
	protected void onTimeout() {
		infoBar.dismiss();
	}
}
