/*
 * Reacts when the user picks a new value in a three-way list preference. It stores the chosen
 * integer, rewrites the summary, and enables or disables the dependent preferences. The decisions
 * repeat those in AppSettingsFragment.bindDependentPreference, which sets the initial state and
 * installs this listener, so both must be changed together.
 */
package com.tallatix.specific;

import android.preference.ListPreference;
import android.preference.Preference;

import com.tallatix.StringIds;
import com.tallatix.preference.PreferenceUtils;

class DependentToggleListener implements Preference.OnPreferenceChangeListener {
    final AppSettingsFragment fragment;
    final String packageName;
    final String preferenceKey;
    /**
     * Despite its name, this holds the global boolean key that is read when the value is -1; the
     * fragment passes its globalSettingKey here.
     */
    final String settingKey;
    final String[] toEnable;
    final String[] toDisable;
    DependentToggleListener(final AppSettingsFragment fragment, String packageName, String preferenceKey, String settingKey, String[] toEnable, String[] toDisable) {
        this.fragment = fragment;
        this.packageName = packageName;
        this.preferenceKey = preferenceKey;
        this.settingKey = settingKey;
        this.toEnable = toEnable;
        this.toDisable = toDisable;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Store the value, scoped to the package when one is given
        if (packageName != null)
            PreferenceUtils.setInt(fragment.context, packageName + ":" + preferenceKey, Integer.parseInt(newValue.toString()));
        else
            PreferenceUtils.setInt(fragment.context, preferenceKey, Integer.parseInt(newValue.toString()));

        preference.setSummary(AppSettingsFragment.getEntryForValue((ListPreference) preference, newValue.toString()));

        // The value -1 follows the global setting. When the global is true, toEnable keys turn on
        // if allowed, toDisable keys turn off, and the summary gains the yes string in
        // parentheses. When false, this is reversed with the no string.
        if (newValue.toString().equals(String.valueOf(-1))) {
            if (PreferenceUtils.getBooleanPref(fragment.context, settingKey)) {
                for (String key : toEnable) {
                    // Enabling is gated by isPreferenceAllowed, so a key that is not allowed stays
                    // disabled.
                    fragment.findPreference(key).setEnabled(fragment.isPreferenceAllowed(key));
                }
                for (String key : toDisable) {
                    fragment.findPreference(key).setEnabled(false);
                }
                preference.setSummary(AppSettingsFragment.getEntryForValue((ListPreference) preference, newValue.toString()) + " (" + fragment.getString(StringIds.yes) + ")");
            } else {
                for (String key : toEnable) {
                    fragment.findPreference(key).setEnabled(false);
                }
                for (String key : toDisable) {
                    fragment.findPreference(key).setEnabled(fragment.isPreferenceAllowed(key));
                }
                preference.setSummary(AppSettingsFragment.getEntryForValue((ListPreference) preference, newValue.toString()) + " (" + fragment.getString(StringIds.no) + ")");
            }
        } else if (newValue.toString().equals(String.valueOf(1))) {
            // The value 1 forces the setting on, whatever the global value is.
            for (String key : toEnable) {
                fragment.findPreference(key).setEnabled(fragment.isPreferenceAllowed(key));
            }
            for (String key : toDisable) {
                fragment.findPreference(key).setEnabled(false);
            }
        } else {
            // Any other value, such as 0, forces the setting off.
            for (String key : toEnable) {
                fragment.findPreference(key).setEnabled(false);
            }
            for (String key : toDisable) {
                fragment.findPreference(key).setEnabled(fragment.isPreferenceAllowed(key));
            }
        }

        // Returning true lets the ListPreference accept and keep newValue.
        return true;
    }
}
