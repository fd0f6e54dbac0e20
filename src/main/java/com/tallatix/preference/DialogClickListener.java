/*
 * On click, shows an alert with a fixed message, but only while the boolean stored under the
 * section key is true. bindClickPreference passes the preference's own key as section and attaches
 * BooleanChangeListener on that same key.
 */
package com.tallatix.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;

class DialogClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final Context context;
    final String section;
    final String message;

    DialogClickListener(SettingsFragment fragment, Context context, String section, String message) {
        this.fragment = fragment;
        this.context = context;
        this.section = section;
        this.message = message;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Decides from the stored value, not from the widget. When it is false, the click shows
        // nothing but is still reported as handled.
        if (PreferenceUtils.getBooleanPref(context, section)) {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setTitle(fragment.getString(android.R.string.dialog_alert_title));
            dialog.setMessage(message);
            // The OK button only closes the alert, because its handler does nothing.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(android.R.string.ok), new DialogNoOpListener(this));
            dialog.show();
        }
        return true;
    }
}
