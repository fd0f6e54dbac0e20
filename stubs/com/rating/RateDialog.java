// Stand-in for the rate-this-app dialog library: asks once and opens the store page through IntentHelper.rateApp.
package com.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tallatix.preference.IntentHelper;

public class RateDialog {
    private final Context context;

    public RateDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setMessage("Do you like this app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentHelper.rateApp(context);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
