package com.tallatix.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;

import com.tallatix.StringIds;

import java.util.List;

/**
 * Decides whether a click on the icon pack preference opens its list.
 */
class IconPackClickListener implements Preference.OnPreferenceClickListener {
    final Context context;
    final IconPackPreference preference;
    final List words;

    IconPackClickListener(IconPackPreference iconPackPreference,List strings, Context context) {
        this.preference = iconPackPreference;
        this.words = strings;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean z = true;
        // With exactly one entry, it shows the "none" dialog and returns true, so the list picker
        // does not open. With more entries it returns false and the normal picker opens.
        if (this.words.size() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(this.context.getString(StringIds.iconpack_dialog_none_title));
            builder.setMessage(this.context.getString(StringIds.iconpack_dialog_none_message));
            builder.setPositiveButton(17039370, new OpenIconPackLinkListener(this));
            builder.setNegativeButton(17039360, new DismissDialogListener2(this));
            builder.show();
        } else {
            z = false;
        }
        return z;
    }
}
