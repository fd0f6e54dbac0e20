/*
 * Handles the per-app enable switch in the action bar. It stores the checked state as the
 * package-scoped "pref_spec_enabled" flag, then enables or disables the fragment's options and
 * shows or hides its banner to match.
 */
package com.tallatix.specific;

import android.view.View;
import android.widget.CompoundButton;

import com.tallatix.preference.PreferenceUtils;
import com.tallatix.util.InfoBarHelper;

class EnabledCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SpecificPreferenceFragment fragment;

    EnabledCheckedListener(SpecificPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The key is the fragment's class name, the same one onStart passes to InfoBarHelper.show,
        // so any toggle closes that tip first.
        InfoBarHelper.dismiss(fragment, SpecificPreferenceFragment.class.getName());
        if (isChecked) {
            PreferenceUtils.setScopedBoolean(fragment.context, fragment.packageName, "pref_spec_enabled", true);
            fragment.enableOptions();

            if (fragment.getBanner() != null) {
                fragment.getBanner().setVisibility(View.VISIBLE);
            }

        } else {
            PreferenceUtils.setScopedBoolean(fragment.context, fragment.packageName, "pref_spec_enabled", false);
            fragment.disableOptions();

            if (fragment.getBanner() != null) {
                fragment.getBanner().setVisibility(View.GONE);
            }

        }
    }
}
