/*
 * Debug menu entry that asks for a full lockscreen test by broadcast, but only when the build or
 * licence check passes.
 */
package com.tallatix.debug;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.tallatix.AppUtils;
import com.tallatix.billing.LicenseChecker;

/**
 * Shows the real lockscreen overlay through the background service's test receiver, under the same
 * licence condition as the lockscreen settings' test button.
 */
class LockscreenActionClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	LockscreenActionClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Context context = menuFragment.context;
		// A beta build passes at once. Otherwise billing mode 1 passes, and mode 2 passes only if
		// LicenseChecker agrees. Any other mode sends nothing, yet the click still returns true.
		if (AppUtils.isBeta(context) ||
				AppUtils.getBillingMode(context) == 1 ||
				(AppUtils.getBillingMode(context) == 2 && LicenseChecker.isLicensed(context))) {
			// An implicit broadcast with a bare action string, so any receiver registered for it
			// gets it.
			context.sendBroadcast(new Intent("action_test_lockscreen"));
		}
		return true;
	}
}
