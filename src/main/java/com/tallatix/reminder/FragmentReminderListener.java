/*
 * Keeps the fragment's list in step with ReminderDatabase changes and switches between the list
 * and the empty banner as the count crosses zero.
 */
package com.tallatix.reminder;

import android.view.View;

import com.tallatix.ViewIds;

class FragmentReminderListener implements ReminderListener {

	final ReminderFragment fragment;
	
	FragmentReminderListener(ReminderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReminderRemoved(String key) {
		fragment.recyclerView.removeNotificationByKey(key);
		// The empty banner is shown only once the last item is gone.
		if (fragment.recyclerView.hasNoNotifications()) {
			fragment.recyclerView.setVisibility(View.GONE);
			fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onReminderAdded(ReminderRecord record) {
		fragment.recyclerView.addNotification(record.getNotification());
		if (!fragment.recyclerView.hasNoNotifications()) {
			fragment.recyclerView.setVisibility(View.VISIBLE);
			fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.GONE);
		}
		
		// Scrolls to the top after each add.
		fragment.recyclerView.scrollToPosition(0);
		
	}

}
