/*
 * Passes the index picked in the dialog built by IntentHelper.showContactDialog to
 * IntentHelper.handleContactChoice, which opens the store page or composes feedback mail.
 */
package com.tallatix.preference;

import android.app.Activity;
import android.content.DialogInterface;

final class ContactChoiceListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ContactChoiceListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IntentHelper.handleContactChoice(activity, which);
    }
}
