package com.tallatix.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.tallatix.preference.IntentHelper;

/**
 * Positive button of the accessibility dialog. It opens notification settings first, then
 * dismisses the dialog that was clicked.
 */
final class AccessibilityListener
    implements android.content.DialogInterface.OnClickListener
{

    AccessibilityListener(Activity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        IntentHelper.openNotificationSettings((Context)activity);
        dialoginterface.dismiss();
    }

    final Activity activity;
}
