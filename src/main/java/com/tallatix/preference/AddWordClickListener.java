/*
 * Click handler for the button inside FilterDialog's layout; each click appends a fixed word to
 * the dialog's shared words list and then notifies the list's adapter so the new row appears.
 */
package com.tallatix.preference;

import android.view.View;

class AddWordClickListener implements View.OnClickListener {
    final FilterDialog dialog;

    AddWordClickListener(FilterDialog filterDialog) {
        this.dialog = filterDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.words.add("Coucoutest");
        ((FilterWordAdapter) this.dialog.listView.getAdapter()).notifyDataSetChanged();
    }
}
