/*
 * Empty click handler for the OK button of DialogClickListener's alert. The alert button closes
 * the dialog by itself.
 */
package com.tallatix.preference;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
    final DialogClickListener owner;

    DialogNoOpListener(DialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
