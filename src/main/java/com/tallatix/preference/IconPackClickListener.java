/*
 * Click handler for IconPackPreference. When the icon pack list holds exactly one entry, it shows
 * a dialog built from the "none" strings; the dialog's OK button opens the market link and its
 * Cancel button uses IconPackDialogDismissListener.
 */
package com.tallatix.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;

import com.tallatix.StringIds;

import java.util.List;

class IconPackClickListener implements Preference.OnPreferenceClickListener {
    final Context context;
    final IconPackPreference preference;
    final List iconPacks;

    IconPackClickListener(IconPackPreference iconPackPreference,List iconPacks, Context context) {
        this.preference = iconPackPreference;
        this.iconPacks = iconPacks;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean handled = true;
        if (this.iconPacks.size() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(this.context.getString(StringIds.iconpack_dialog_none_title));
            builder.setMessage(this.context.getString(StringIds.iconpack_dialog_none_message));
            builder.setPositiveButton(android.R.string.ok, new OpenIconPackLinkListener(this));
            builder.setNegativeButton(android.R.string.cancel, new IconPackDialogDismissListener(this));
            builder.show();
        } else {
            // With any other size, for example 3, false is returned so the preference's usual
            // click handling runs; a size of 1 returns true and consumes the click.
            handled = false;
        }
        return handled;
    }
}
