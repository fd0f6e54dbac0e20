/*
 * OK handler for the uninstall dialog that launches the stored uninstall intent from the stored
 * activity; the clicked dialog and button index are ignored.
 */
package com.tallatix.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartUninstallListener
    implements android.content.DialogInterface.OnClickListener
{

    StartUninstallListener(Activity activity, Intent intent)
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
