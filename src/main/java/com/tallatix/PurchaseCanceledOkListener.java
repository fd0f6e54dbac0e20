/*
 * OK button listener for the purchase-cancelled alert built in PurchaseCallback; it only dismisses
 * that alert.
 */
package com.tallatix;

import android.content.DialogInterface;

class PurchaseCanceledOkListener implements DialogInterface.OnClickListener {

    private final PurchaseCallback callback;

    PurchaseCanceledOkListener(PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
