/*
 * Handles the per-app on/off switch in the options menu. It saves the choice under the
 * package-scoped pref_spec_enabled key and enables or disables the settings and the test button to
 * match.
 */
package com.tallatix.specific;

import android.view.View;
import android.widget.CompoundButton;

import com.tallatix.preference.PreferenceUtils;
import com.tallatix.util.InfoBarHelper;

class EnabledCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AppSettingsFragment fragment;
    EnabledCheckListener(final AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Any toggle first dismisses this fragment's info bar.
        InfoBarHelper.dismiss(fragment, AppSettingsFragment.class.getName());
        // Save setting to scoped package name and enable or disable the UI
        if (checked) {
            PreferenceUtils.setScopedBoolean(fragment.context, fragment.packageName, "pref_spec_enabled", true);
            fragment.enablePreferences();


            // Show the floating action button
            if (fragment.getFab() != null)
                fragment.getFab().setVisibility(View.VISIBLE);

        } else {
            PreferenceUtils.setScopedBoolean(fragment.context, fragment.packageName, "pref_spec_enabled", false);
            fragment.disablePreferences();

            // Hide the floating action button
            if (fragment.getFab() != null)
                fragment.getFab().setVisibility(View.GONE);
        }
    }
}
