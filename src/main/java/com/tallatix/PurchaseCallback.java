/*
 * Handles the three outcomes of an in-app purchase started by BuyClickListener, working through
 * that listener's MainActivity. Success records pro, shows the history page, rebuilds the drawer
 * and shows an UpgradeDialog. Error and cancel each show an alert whose OK button only dismisses
 * it.
 */
package com.tallatix;

import android.app.AlertDialog;

import com.tallatix.billing.PurchaseListener;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.view.UpgradeDialog;

class PurchaseCallback implements PurchaseListener {

    private final BuyClickListener buyListener;

    PurchaseCallback(BuyClickListener buyListener) {
        this.buyListener = buyListener;
    }

    @Override
    public void onPurchased() {
        // Same sequence as ProStatusListener on a paid result, followed by an UpgradeDialog.
        PreferenceUtils.setBoolean(buyListener.activity.context, "pro", true);
        buyListener.activity.showPage("history", true);
        new DrawerSetupTask(buyListener.activity).execute();
        new UpgradeDialog(buyListener.activity.context,
                1, null).show();
    }

    @Override
    public void onError() {
        AlertDialog.Builder errBuilder = new AlertDialog.Builder(
                buyListener.activity.context);
        errBuilder
                .setTitle(buyListener.activity.getString(StringIds.purchase_error_title));
        errBuilder
                .setMessage(buyListener.activity.getString(StringIds.purchase_error_text));
        // OK is wired to PurchaseErrorOkListener, which only dismisses the alert, so no retry is
        // offered from here.
        errBuilder.setPositiveButton(android.R.string.ok,
                new PurchaseErrorOkListener(PurchaseCallback.this));
        errBuilder.show();
    }

    @Override
    public void onCancelled() {
        AlertDialog.Builder errBuilder = new AlertDialog.Builder(
                buyListener.activity.context);
        errBuilder
                .setTitle(buyListener.activity.getString(StringIds.purchase_canceled_title));
        errBuilder
                .setMessage(buyListener.activity.getString(StringIds.purchase_canceled_text));
        // Mirrors onError, using the cancelled texts and PurchaseCanceledOkListener.
        errBuilder.setPositiveButton(android.R.string.ok,
                new PurchaseCanceledOkListener(PurchaseCallback.this));
        errBuilder.show();
    }

}
