/*
 * Opens a radial time picker preset to the stored downtime end, or 07:00 when none is stored, and
 * attaches a DowntimeEndTimeSetListener that writes the chosen time back. That listener updates
 * the preference captured in the constructor, which the click parameter of the same name shadows
 * inside onPreferenceClick.
 */
package com.tallatix.advanced;

import android.preference.Preference;
import android.text.TextUtils;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.tallatix.preference.PreferenceUtils;

class DowntimeEndClickListener implements Preference.OnPreferenceClickListener {
    final AdvancedSettingsFragment fragment;
    final Preference preference;

    DowntimeEndClickListener(AdvancedSettingsFragment f, Preference p) {
        fragment = f;
        preference = p;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        RadialTimePickerDialogFragment dpd = new RadialTimePickerDialogFragment();

        // Get previously selected end time
        String time = PreferenceUtils.getStringOrDefault(fragment.context,
                "pref_downtime_end", "07:00");
        // Presetting expects "H:M", so "7:5" presets 7:05; an empty stored value leaves the picker
        // at its own default time.
        if (!TextUtils.isEmpty(time)) {
            String[] splitted = time.split(":");
            int hour = Integer.parseInt(splitted[0]);
            int minute = Integer.parseInt(splitted[1]);
            dpd.setStartTime(hour, minute);
        }

        dpd.setOnTimeSetListener(new DowntimeEndTimeSetListener(this));

        dpd.show(fragment.getFragmentManager(), "end");
        // Returning false reports the click as not consumed to the preference framework; the
        // dialog has already been shown under the tag "end".
        return false;
    }
}
