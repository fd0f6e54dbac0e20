/*
 * Handles a change to a per-app sound list preference. It saves the chosen number, rewrites the
 * summary and enables or disables the preferences that depend on it. It repeats the rules of
 * SpecificPreferenceFragment.setupSoundPreference, so both places must change together.
 */
package com.tallatix.specific;

import android.preference.ListPreference;
import android.preference.Preference;

import com.tallatix.StringIds;
import com.tallatix.preference.PreferenceUtils;

class SoundPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    private final SpecificPreferenceFragment fragment;
    private final String packageName;
    private final String prefKey;
    private final String enabledKey;
    private final String[] dependentKeys;

    SoundPreferenceChangeListener(SpecificPreferenceFragment fragment, String packageName, String prefKey, String enabledKey, String[] dependentKeys) {
        this.fragment = fragment;
        this.packageName = packageName;
        this.prefKey = prefKey;
        this.enabledKey = enabledKey;
        this.dependentKeys = dependentKeys;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (packageName != null) {
            // In app mode the value is stored under "package:key", e.g.
            // "com.example.app:pref_spec_sound_notification"; without a package it goes under the
            // plain key.
            String key = packageName + ":" + prefKey;
            // Entry values must be integer strings, otherwise Integer.parseInt throws
            // NumberFormatException here.
            PreferenceUtils.setInt(fragment.context, key, Integer.parseInt(newValue.toString()));
        } else {
            PreferenceUtils.setInt(fragment.context, prefKey, Integer.parseInt(newValue.toString()));
        }
        // This plain summary is replaced below when the value is -1. That value means follow the
        // global boolean named by enabledKey, and the summary then gains a suffix such as "
        // (Yes)".
        preference.setSummary(SpecificPreferenceFragment.buildSummary((ListPreference) preference, newValue.toString()));

        // Handle enabled pref

        if (newValue.toString().equals(String.valueOf(-1))) {
            // Show a Yes No summary
            if (PreferenceUtils.getBooleanPref(fragment.context, enabledKey)) {
                // Each dependent key must name an existing preference, because the result of
                // findPref is used without a null check.
                for (String pref : dependentKeys) {
                    fragment.findPref(pref).setEnabled(true);
                }
                preference.setSummary(SpecificPreferenceFragment.buildSummary((ListPreference) preference, newValue.toString()) + " (" + fragment.getString(StringIds.yes) + ")");
            } else {
                for (String pref : dependentKeys) {
                    fragment.findPref(pref).setEnabled(false);
                }
                preference.setSummary(SpecificPreferenceFragment.buildSummary((ListPreference) preference, newValue.toString()) + " (" + fragment.getString(StringIds.no) + ")");
            }
        } else if (newValue.toString().equals(String.valueOf(1))) {
            // A value of 1 turns the dependents on regardless of the global setting; any other
            // value, e.g. 0, turns them off.
            for (String pref : dependentKeys) {
                fragment.findPref(pref).setEnabled(true);
            }
        } else {
            for (String pref : dependentKeys) {
                fragment.findPref(pref).setEnabled(false);
            }
        }
        // Returning true lets the ListPreference also keep the new value.
        return true;
    }
}
