/*
 * OK handler for the password dialog that starts the stored intent from the stored activity; it
 * does not dismiss the dialog itself.
 */
package com.tallatix.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartPasswordListener
    implements android.content.DialogInterface.OnClickListener
{

    StartPasswordListener(Activity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.startActivity(intent);
    }

    final Activity activity;
    final Intent intent;
}
