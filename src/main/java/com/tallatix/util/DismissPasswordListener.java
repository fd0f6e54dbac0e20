/*
 * Cancel handler for the password dialog; it dismisses the dialog given at construction and
 * ignores the interface and button index passed to onClick.
 */
package com.tallatix.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissPasswordListener
    implements android.content.DialogInterface.OnClickListener
{

    DismissPasswordListener(AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }

    final AlertDialog dialog;
}
