/*
 * Dismisses the dialog passed to onClick, which for the OK button set in UpgradeDialog is that
 * dialog itself.
 */
package com.tallatix.view;

import android.content.DialogInterface;

class UpgradeThanksClickListener implements DialogInterface.OnClickListener {

    private final UpgradeDialog dialog;

    UpgradeThanksClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
