/*
 * Adapter that shows FilterDialog's words list, one text row per word.
 */
package com.tallatix.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

class FilterWordAdapter extends ArrayAdapter<String> {
    final FilterDialog dialog;
    private Context context;

    public FilterWordAdapter(FilterDialog filterDialog, Context context) {
        // The base ArrayAdapter gets resource 0 and no items. getCount and getView are overridden
        // to read dialog.words instead, so the base class's own storage stays empty.
        super(context, 0);
        this.dialog = filterDialog;
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(LayoutIds.dialog_filter_item, viewGroup, false);
        ((TextView) inflate.findViewById(ViewIds.dialog_filter_word)).setText(this.dialog.words.get(i));
        return inflate;
    }

    @Override
    public int getCount() {
        return this.dialog.words.size();
    }
}
