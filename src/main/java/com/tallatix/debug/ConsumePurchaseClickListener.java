/*
 * Debug menu action that undoes the pro purchase for testing, then confirms it with a short toast.
 * It works only through the context held by the menu fragment.
 */
package com.tallatix.debug;

import android.content.Context;
import android.preference.Preference;
import android.widget.Toast;

import com.tallatix.billing.InAppBilling;
import com.tallatix.preference.PreferenceUtils;

/**
 * Gives back the pro purchase on this device for testing: consumes it at the store, then clears
 * the stored purchase flag that the purchase and pro-check callbacks write, so the app counts as
 * unpaid.
 */
class ConsumePurchaseClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	ConsumePurchaseClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Context context = menuFragment.context;
		InAppBilling.consumePurchase(context);
		// Cleared right after the consume call. That call returns nothing here to check, so the
		// flag is cleared whatever the store replies.
		PreferenceUtils.setBoolean(context, "pro", false);
		Toast.makeText(context, "Purchase consumed", Toast.LENGTH_SHORT).show();
		// Returning true tells the preference framework the click was handled.
		return true;
	}
}
