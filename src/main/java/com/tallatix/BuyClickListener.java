/*
 * Handles the buy button of a dialog. Billing mode 1 starts an in-app purchase whose outcome goes
 * to PurchaseCallback, and any other mode opens the store page of the paid package instead.
 */
package com.tallatix;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tallatix.billing.InAppBilling;
import com.tallatix.preference.IntentHelper;

class BuyClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    BuyClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppUtils.getBillingMode(activity.context) == 1) {
            InAppBilling.purchasePro(activity,
                    new PurchaseCallback(BuyClickListener.this));
        } else {

            String url = IntentHelper.getMarketUrl(activity.context,
                    activity.context.getString(StringIds.app_package_paid));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK lets startActivity work even when activity.context is not itself an
            // Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(intent);
        }
    }
}
