/*
 * Button handler that closes whichever dialog delivered the click; it keeps no state, so one
 * instance can serve any dialog.
 */
package com.tallatix.util;

import android.content.DialogInterface;

final class DismissOnClickListener
    implements android.content.DialogInterface.OnClickListener
{

    DismissOnClickListener()
    {
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
