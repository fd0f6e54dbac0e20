/*
 * Forwards a dialog item click to AboutFragment.runLockscreenFix, passing the clicked index
 * unchanged along with the context of the fragment held by the parent CommonIssuesClickListener.
 */
package com.tallatix.about;

import android.content.DialogInterface;

class CommonIssuesDialogListener implements DialogInterface.OnClickListener {
    final CommonIssuesClickListener parent;

    CommonIssuesDialogListener(CommonIssuesClickListener c) {
        parent = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AboutFragment.runLockscreenFix(parent.fragment.context, which);
    }
}
