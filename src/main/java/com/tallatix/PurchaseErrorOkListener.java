/*
 * OK button listener for the purchase-error alert built in PurchaseCallback; it only dismisses
 * that alert.
 */
package com.tallatix;

import android.content.DialogInterface;

class PurchaseErrorOkListener implements DialogInterface.OnClickListener {

    private final PurchaseCallback callback;

    PurchaseErrorOkListener(PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
