/*
 * Opens the shared lockscreen dialog with an app list when a shortcut slot asks for its icon.
 */
package com.tallatix.lockscreen;

import android.widget.ImageView;

import com.tallatix.R;
import com.tallatix.ViewIds;

/**
 * Click handler and dialog boxes for configuring the shortcuts
 */
class ShortcutSlotClickListener implements IconSetter {

	final SlidingLockscreenView slidingView;
	
	ShortcutSlotClickListener(SlidingLockscreenView view){
		this.slidingView = view;
	}
	
	@Override
	public void setIcon(int slotIndex, ImageView iconView) {

		LockscreenDialogView dialog = (LockscreenDialogView) slidingView
				.findViewById(ViewIds.dialog_view);
		dialog.setTitle(slidingView.context
				.getString(R.string.lockscreen_shortcut_select_title));
		// The selector is built with 0 here, while the camera and dialer icon choosers use 1 and
		// 2.
		AppSelectorListView shortcutSelector = new AppSelectorListView(
				slidingView.context, 0);

		// The listener keeps the slot index and icon view, so the later choice updates the slot
		// that was tapped.
		shortcutSelector
				.setOnAppSelectedListener(new ShortcutAppChosenListener(this, dialog, slotIndex,
						iconView));
		dialog.setView(shortcutSelector);
		dialog.show();
	}
}
