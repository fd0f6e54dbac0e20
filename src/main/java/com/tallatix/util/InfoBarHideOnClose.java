/*
 * Close action for untimed info bars: records the bar's id as true in preferences, so
 * InfoBarHelper.show skips that id afterwards. It does not remove the view from its parent.
 */
package com.tallatix.util;

import android.content.Context;

import com.tallatix.preference.PreferenceUtils;
import com.tallatix.view.InfoBarCloseListener;

final class InfoBarHideOnClose implements InfoBarCloseListener {
	final Context	context;
	final String	infoBarId;

	InfoBarHideOnClose(Context context, String infoBarId) {
		this.context = context;
		this.infoBarId = infoBarId;
	}

	@Override
	public void onClose() {
		PreferenceUtils.setBoolean(context, infoBarId, true);
	}
}
