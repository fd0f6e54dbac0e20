/*
 * Shows an upgrade dialog built from the menu fragment's context and the value 0. A button press
 * there opens the second dialog through UpgradeDialogClickListener.
 */
package com.tallatix.debug;

import android.preference.Preference;

import com.tallatix.view.UpgradeDialog;

class UpgradePreferenceClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	UpgradePreferenceClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		UpgradeDialog dialog = new UpgradeDialog(menuFragment.context, 0, new UpgradeDialogClickListener(this));
		dialog.show();
		// Returning true marks the click handled.
		return true;
	}
}
