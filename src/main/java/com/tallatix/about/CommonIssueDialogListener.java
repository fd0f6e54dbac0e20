/*
 * Receives taps in the common-issues list dialog and passes the tapped index, together with the
 * fragment's context reached through the parent listener, to runCommonIssueFix.
 */
package com.tallatix.about;

import android.content.DialogInterface;

class CommonIssueDialogListener implements DialogInterface.OnClickListener{
    final CommonIssuesClickListener parent;

    CommonIssueDialogListener(final CommonIssuesClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AboutSettingsFragment.runCommonIssueFix(parent.fragment.context, which);
    }
}
