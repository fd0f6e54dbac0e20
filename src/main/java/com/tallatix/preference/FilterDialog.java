/*
 * AlertDialog for building a list of filter words. Its words list is the shared state:
 * FilterWordAdapter reads the row count and text from it, and AddWordClickListener appends to it
 * and refreshes the list view. The constructor inflates the filter layout, wires the adapter and
 * the in-layout button, then registers the OK, Cancel and Add dialog buttons.
 */
package com.tallatix.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends AlertDialog {
    ListView listView;
    List<String> words = new ArrayList<>();

    public FilterDialog(Context context) {
        super(context);
        setTitle("Filter");
        setMessage("Add words to filter");
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.dialog_filter, null);
        setView(inflate);
        this.listView = (ListView) inflate.findViewById(ViewIds.dialog_filter_list);
        this.listView.setAdapter(new FilterWordAdapter(this, context));
        Button button = (Button) inflate.findViewById(ViewIds.dialog_filter_button);
        button.setOnClickListener(new AddWordClickListener(this));
        button.setEnabled(true);
        setButton(BUTTON_POSITIVE, "OK", new OkClickListener(this));
        setButton(BUTTON_NEGATIVE, "Cancel", new CancelClickListener(this));
        setButton(BUTTON_NEUTRAL, "Add", new AddButtonClickListener(this));
    }
}
