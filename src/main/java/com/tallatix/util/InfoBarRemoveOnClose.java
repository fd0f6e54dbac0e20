/*
 * Close action that detaches the given info bar from its parent view, which must be a ViewGroup.
 * InfoBarHelper installs it on each shown bar and keeps it for timed ones.
 */
package com.tallatix.util;

import android.view.View;
import android.view.ViewGroup;

import com.tallatix.view.InfoBarCloseListener;
import com.tallatix.view.InfoBarView;

final class InfoBarRemoveOnClose implements InfoBarCloseListener {
	final View		parentView;
	final InfoBarView	infoBar;

	InfoBarRemoveOnClose(View parentView, InfoBarView infoBar) {
		this.parentView = parentView;
		this.infoBar = infoBar;
	}

	@Override
	public void onClose() {
		((ViewGroup) parentView).removeView(infoBar);
	}
}
