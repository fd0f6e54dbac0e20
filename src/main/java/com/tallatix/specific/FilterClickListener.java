/*
 * Opens the filter dialog when the filter preference is clicked.
 */
package com.tallatix.specific;

import android.preference.Preference;

import com.tallatix.preference.FilterDialog;

class FilterClickListener implements Preference.OnPreferenceClickListener {
    final AppSettingsFragment fragment;
    FilterClickListener(final AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The dialog is built on the fragment's activity, so the fragment must be attached.
        FilterDialog filterDialog = new FilterDialog(fragment.getActivity());
        filterDialog.show();
        return true;
    }
}
