/*
 * Runs when clear-all is confirmed: it wipes the reminders table, broadcasts the clear, and
 * switches the fragment to its empty state.
 */
package com.tallatix.reminder;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.tallatix.ViewIds;

class ClearAllConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final ReminderFragment fragment;
	
	ClearAllConfirmListener(ReminderFragment fragment) {
		this.fragment = fragment;
	}
			
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each database use is wrapped in open and close, because the shared instance has no
		// handle until open is called.
		fragment.database.open();
		fragment.database.deleteAll();
		fragment.database.close();
	
		// Broadcast that all reminders were cleared
		Intent intent = new Intent("com.tallatix.REMINDER_CLEAR");
		// deleteAll notifies no ReminderListener, so the broadcast and the view updates below are
		// the only signals of the clear.
		fragment.context.sendBroadcast(intent);

		fragment.recyclerView.clearNotifications();
		
		fragment.recyclerView.setVisibility(View.GONE);
		fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.VISIBLE);
		
		// Rebuilds the options menu so onCreateOptionsMenu counts the now-empty table and hides
		// the clear item.
		fragment.getActivity().invalidateOptionsMenu();
	}
}
