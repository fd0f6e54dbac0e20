/*
 * Reacts to a change of the grouping checkbox. It refreshes the group-dependent settings first,
 * then shows a disclaimer dialog whose OK button dismisses it.
 */
package com.tallatix.model;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tallatix.StringIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.ValueCallback;

/**
 * Callback to display the grouping disclaimer
 * 
 */
class NotificationGroupListener implements ValueCallback {
    final NotificationSettingsFragment fragment;

    NotificationGroupListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onValueChanged(Object newValue) {
		fragment.updateGroupPreferences();
		// The flag reads false until set right after show, so the disclaimer appears only on the
		// first change, whichever way the box was toggled.
		if (!PreferenceUtils.getBooleanOrDefault(fragment.context, "flag_ungroup_disclaimer", false)) {
			AlertDialog disclaimer = new AlertDialog.Builder(fragment.context).create();
			disclaimer.setTitle(fragment.getString(android.R.string.dialog_alert_title));
			disclaimer.setMessage(fragment.getString(StringIds.pref_notification_group_disclaimer));
			disclaimer.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(android.R.string.ok), new DismissDialogListener(this, disclaimer));
			disclaimer.show();
			PreferenceUtils.setBoolean(fragment.context, "flag_ungroup_disclaimer", true);
		}
	}
}
