/*
 * Stores the app picked as the dialer shortcut's icon under "dialer_icon_package", then puts the
 * "dialer" shortcut into the pending slot and closes the selector dialog.
 */
package com.tallatix.lockscreen;

import com.tallatix.preference.PreferenceUtils;

class DialerIconChosenListener implements AppSelectListener {

	final ShortcutAppChosenListener parent;
	
	DialerIconChosenListener(ShortcutAppChosenListener listener){
		this.parent = listener;
	}
	
	@Override
	public void selectApp(String data) {
		PreferenceUtils.setString(parent.parent.slidingView.context,
				"dialer_icon_package", data);
		((LockerProUnlockView) parent.parent.slidingView.lockscreenView.getUnlockView())
				.getShortcutPanel().setShortcut(parent.slotIndex, "dialer", parent.iconView);
		parent.dialogView.hide();
	}
}
