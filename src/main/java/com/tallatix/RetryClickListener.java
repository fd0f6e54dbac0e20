/*
 * Dialog button listener that reopens the buy dialog through MainActivity.showBuyDialog when
 * clicked.
 */
package com.tallatix;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    RetryClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showBuyDialog();
    }
}
