/*
 * Handles the first choice in the shortcut dialog for one slot.
 */
package com.tallatix.lockscreen;

import android.widget.ImageView;

import com.tallatix.R;

/**
 * "camera" and "dialer" swap a second chooser into the same dialog to pick an icon app, "delete"
 * empties the slot, and any other value is stored as the slot's shortcut. The fields carry the
 * slot, icon view and dialog on to the icon listeners.
 */
class ShortcutAppChosenListener implements AppSelectListener {
	
	final ShortcutSlotClickListener parent;
	final LockscreenDialogView dialogView;
	final int slotIndex;
	final ImageView iconView;
	
	ShortcutAppChosenListener(ShortcutSlotClickListener parent, LockscreenDialogView dialogView, int slotIndex, ImageView iconView){
		this.parent = parent;
		this.dialogView = dialogView;
		this.slotIndex = slotIndex;
		this.iconView = iconView;
	}
	
	@Override
	public void selectApp(String data) {
		// The dialog stays open in the camera and dialer cases; only the other branches hide it.
		if (data.equals("camera")) {
			AppSelectorListView cameraChooser = new AppSelectorListView(
					parent.slidingView.context, 1);
			dialogView
					.setTitle(parent.slidingView.context
							.getString(R.string.lockscreen_shortcut_select_icon_title));
			cameraChooser
					.setOnAppSelectedListener(new CameraIconChosenListener(this));
			dialogView.setView(cameraChooser);
		} else if (data.equals("dialer")) {
			AppSelectorListView dialerIconChooser = new AppSelectorListView(
					parent.slidingView.context, 2);
			dialogView
					.setTitle(parent.slidingView.context
							.getString(R.string.lockscreen_shortcut_select_icon_title));
			dialerIconChooser
					.setOnAppSelectedListener(new DialerIconChosenListener(this));
			dialogView.setView(dialerIconChooser);
		} else if (data.equals("delete")) {
			((LockerProUnlockView) parent.slidingView.lockscreenView
					.getUnlockView()).getShortcutPanel().setShortcut(slotIndex, "",
					iconView);
			dialogView.hide();
		} else {
			((LockerProUnlockView) parent.slidingView.lockscreenView
					.getUnlockView()).getShortcutPanel().setShortcut(slotIndex, data,
					iconView);
			dialogView.hide();
		}
	}

}
