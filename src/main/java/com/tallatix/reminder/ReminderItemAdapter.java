/*
 * Turns each AdapterItem into a row showing its title and info text for a ReminderSetView list. A
 * new row is inflated on every getView call and given an AdapterItemClickListener bound to its
 * position. ssidMode and locationType start as false and 0 and are set by ReminderSetView when the
 * list shows network names.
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

class ReminderItemAdapter extends ArrayAdapter<AdapterItem> {
  final ReminderSetView owner;
  boolean ssidMode = false;
  int locationType = 0;

  public ReminderItemAdapter(ReminderSetView owner, Context context, int textViewResourceId, List<AdapterItem> objects) {
    super(context, textViewResourceId, objects);
    this.owner = owner;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = LayoutInflater.from(owner.context).inflate(LayoutIds.dialog_reminder_item, null);
    v.setOnClickListener(new AdapterItemClickListener(this, position));
    TextView tvTitle = (TextView) v.findViewById(ViewIds.dialog_reminder_item_title);
    TextView tvInfo = (TextView) v.findViewById(ViewIds.dialog_reminder_item_info);

    tvTitle.setText(getItem(position).title);
    tvInfo.setText(getItem(position).info);
    return v;
  }

}
