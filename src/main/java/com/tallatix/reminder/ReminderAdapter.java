/*
 * Supplies rows for a ReminderSetView's list. Each row is inflated from dialog_reminder_item,
 * filled with the item's title and info, and given its own AdapterItemClickListener carrying its
 * position.
 */
package com.tallatix.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallatix.ViewIds;
import com.tallatix.LayoutIds;

import java.util.List;

class ReminderAdapter extends ArrayAdapter<ReminderItem> {
	final ReminderSetView setView;
	boolean wifiMode = false;
	int locationType = 0;

	public ReminderAdapter(ReminderSetView view, Context context, int textViewResourceId,
		      List<ReminderItem> objects) {
		super(context, textViewResourceId, objects);
		this.setView = view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call inflates a new row, using the set view's
		// context rather than the adapter's.
		View view = LayoutInflater.from(setView.context).inflate(LayoutIds.dialog_reminder_item, null);
		// Clicks are caught on the whole row view rather than through a list item listener.
		view.setOnClickListener(new AdapterItemClickListener(this, position));

		TextView title = (TextView) view.findViewById(ViewIds.dialog_reminder_item_title);
		TextView info = (TextView) view.findViewById(ViewIds.dialog_reminder_item_info);

		title.setText(getItem(position).title);
		info.setText(getItem(position).info);

		return view;
	}
}
