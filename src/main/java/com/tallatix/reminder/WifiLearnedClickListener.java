/*
 * Handles OK on the Wi-Fi tutorial: it closes the dialog activity and records that the tutorial
 * was seen, so SsidDialogClickListener does not show it again.
 */
package com.tallatix.reminder;

import android.content.DialogInterface;

import com.tallatix.preference.PreferenceUtils;

class WifiLearnedClickListener implements DialogInterface.OnClickListener {
	
	final SsidDialogClickListener parent;
	
	WifiLearnedClickListener(SsidDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.dismiss();
		PreferenceUtils.setBoolean(parent.activity, "reminder_wifi_learned", true);
	}

}
