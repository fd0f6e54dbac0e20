/*
 * Adapter that turns each ReminderOption into a dialog row showing its title and its info.
 */
package com.tallatix.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

import java.util.List;

class ReminderOptionAdapter extends ArrayAdapter<ReminderOption> {

	final ReminderDialogActivity activity;
	
	/**
	 * The layout id given to the superclass is not used, since getView is overridden below.
	 */
	public ReminderOptionAdapter(ReminderDialogActivity activity, Context context,
			int txtViewResourceId, List<ReminderOption> objects) {
		super(context, txtViewResourceId, objects);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// Each call inflates its own row from the dialog item layout; convertView is not reused.
		LayoutInflater li = LayoutInflater.from(activity);
		View view = li.inflate(LayoutIds.dialog_reminder_item,
				null);

		TextView title = (TextView) view
				.findViewById(ViewIds.dialog_reminder_item_title);
		TextView info = (TextView) view
				.findViewById(ViewIds.dialog_reminder_item_info);
		// Reads the option at position from the list given to the constructor.
		title.setText(getItem(position).title);
		info.setText(getItem(position).info);

		return view;
	}

}
