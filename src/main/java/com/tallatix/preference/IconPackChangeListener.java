/*
 * Change handler for IconPackPreference that saves the chosen icon pack and refreshes the
 * preference's summary and icon. A value equal to the resource default shows the "none" summary
 * and a transparent icon. Any other value shows getAppLabel(value) as the summary and loads the
 * icon through ImageLoader. Returning true lets the preference accept the change.
 */
package com.tallatix.preference;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.Preference;

import com.tallatix.StringIds;
import com.tallatix.util.ImageLoader;

class IconPackChangeListener implements Preference.OnPreferenceChangeListener {
    final Context context;
    final IconPackPreference preference;

    IconPackChangeListener(IconPackPreference iconPackPreference, Context context) {
        this.preference = iconPackPreference;
        this.context = context;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // This comparison must run before setString below. After that call the stored and new
        // values always match, so the cache would never be cleared.
        if (!newValue.toString().equals(PreferenceUtils.getStringPref(this.context, this.preference.getKey()))) {
            ImageLoader.getInstance(this.context).clearCache();
        }
        PreferenceUtils.setString(this.context, this.preference.getKey(), newValue.toString());
        String value = newValue.toString();
        if (value.equals(PreferenceUtils.getDefaultString(this.preference.getContext(), this.preference.getKey()))) {
	    this.preference.setSummary(this.preference.getContext().getString(StringIds.pref_notification_icon_pack_none));
            if (this.preference.iconView != null) {
                this.preference.iconView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            this.preference.setSummary(this.preference.getAppLabel(value));
            if (this.preference.iconView != null) {
                ImageLoader.getInstance(this.preference.getContext()).load(value, this.preference.iconView);
            }
        }
        return true;
    }
}
