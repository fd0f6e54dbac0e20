/*
 * Confirm button of the clear-history dialog: it deletes every stored history row, empties the
 * list and shows the empty banner.
 */
package com.tallatix.history;

import android.content.DialogInterface;
import android.view.View;

import com.tallatix.ViewIds;

class ClearConfirmListener implements DialogInterface.OnClickListener {
    final HistoryFragment fragment;

    ClearConfirmListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        // open must come before clear because the delete runs on the database handle that open
        // assigns.
        fragment.history.open();
        fragment.history.clear();
        fragment.history.close();
        fragment.list.clearNotifications();
        fragment.list.setVisibility(View.GONE);
        fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.VISIBLE);
        // Rebuilds the options menu so the clear item is hidden now that the count is zero.
        fragment.getActivity().invalidateOptionsMenu();
    }
}
