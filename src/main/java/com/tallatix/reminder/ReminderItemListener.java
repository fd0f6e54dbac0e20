/*
 * Routes gestures on reminder list items. A tap or a dismiss opens the reminder for editing, and a
 * long press shows the parent fragment's context menu for that reminder.
 */
package com.tallatix.reminder;

import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.history.AppListFragment;
import com.tallatix.view.NotificationViewListener;

class ReminderItemListener implements NotificationViewListener {
	
	final ReminderFragment fragment;
	
	ReminderItemListener(ReminderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v, NotificationInfo notification) {
		// Passes the tapped notification to editReminder.
		fragment.editReminder(notification);
	}

	@Override
	public void onLongClick(View v, NotificationInfo notification) {
		// Remember the notification for the context menu
		((AppListFragment)fragment.getParentFragment()).selected = notification;
		// The parent fragment must be an AppListFragment, or the cast above fails. The view is
		// registered only while the menu opens, so the menu comes from the parent, which has just
		// stored the selected notification.
		fragment.getParentFragment().registerForContextMenu(v);
		fragment.getActivity().openContextMenu(v);
		fragment.getParentFragment().unregisterForContextMenu(v);
	}

	@Override
	public void onDismiss(View v, NotificationInfo notification) {
		// A dismiss gesture opens the editor, the same as a tap.
		fragment.editReminder(notification);
	}
	
}
