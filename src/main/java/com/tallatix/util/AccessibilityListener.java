/*
 * Dialog button handler that opens the system notification settings through the activity it holds,
 * then closes the dialog that was clicked.
 */
package com.tallatix.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.tallatix.preference.IntentHelper;

final class AccessibilityListener
    implements android.content.DialogInterface.OnClickListener
{

    AccessibilityListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        IntentHelper.openNotificationSettings(activity);
        dialoginterface.dismiss();
    }

    /**
     * Activity used as the context for opening the settings screen.
     */
    final Activity activity;
}
