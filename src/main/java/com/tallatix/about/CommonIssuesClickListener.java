/*
 * Shows a list dialog of three known issues when the common-issues row is clicked;
 * CommonIssueDialogListener handles the tap and runs the matching fix.
 */
package com.tallatix.about;

import android.app.AlertDialog;
import android.preference.Preference;

import com.tallatix.StringIds;

class CommonIssuesClickListener implements Preference.OnPreferenceClickListener{
    final AboutSettingsFragment fragment;

    CommonIssuesClickListener(final AboutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder
                (fragment.context);
        // The item order sets the indices 0, 1 and 2 that runCommonIssueFix branches on, so any
        // reordering here must be mirrored there.
        CharSequence[] items = new CharSequence[]{
                fragment.getString(StringIds.about_common_issues_blue_message),
                fragment.getString(StringIds.about_common_issues_double_lockscreen),
                fragment.getString(StringIds.about_common_issues_no_notification)};
        alertBuilder.setItems(
                items, new CommonIssueDialogListener(this));
        alertBuilder.show();
        return true;
    }
}
