/*
 * OK-button handler for the icon-pack dialog; it sends an ACTION_VIEW intent for
 * IconPackPreference.MARKET_URI.
 */
package com.tallatix.preference;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

class OpenIconPackLinkListener implements android.content.DialogInterface.OnClickListener {
    final IconPackClickListener listener;

    OpenIconPackLinkListener(IconPackClickListener iconPackClickListener) {
        this.listener = iconPackClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(IconPackPreference.MARKET_URI);
        // Nothing opens when no installed app handles the URI.
        try {
            // The activity is started from the owning IconPackClickListener's context, and an
            // ActivityNotFoundException only prints a stack trace.
            this.listener.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
