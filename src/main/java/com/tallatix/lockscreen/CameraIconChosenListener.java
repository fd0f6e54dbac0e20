/*
 * Stores the app picked as the camera shortcut's icon, then fills the pending slot with the
 * "camera" shortcut and closes the selector dialog.
 */
package com.tallatix.lockscreen;

import com.tallatix.R;
import com.tallatix.preference.PreferenceUtils;

class CameraIconChosenListener implements AppSelectListener {
	
	final ShortcutAppChosenListener parent;
	
	CameraIconChosenListener(ShortcutAppChosenListener listener){
		this.parent = listener;
	}
	
	@Override
	public void selectApp(String data) {
		parent.dialogView
				.setTitle(parent.parent.slidingView.context
						.getString(R.string.lockscreen_shortcut_select_icon_title));
		// The package is saved before the slot is set, and the slot and icon view come from the
		// ShortcutAppChosenListener that opened this chooser.
		PreferenceUtils.setString(parent.parent.slidingView.context,
				"camera_icon_package", data);
		((LockerProUnlockView) parent.parent.slidingView.lockscreenView.getUnlockView())
				.getShortcutPanel().setShortcut(parent.slotIndex, "camera", parent.iconView);
		parent.dialogView.hide();
	}

}
