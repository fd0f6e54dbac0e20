package com.tallatix.reminder;

import android.os.AsyncTask;
import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.ViewIds;

/**
 * Loads reminders for a ReminderFragment. The background step does no work, so the database is
 * read on the UI thread in onPostExecute.
 */
class ReminderLoader extends AsyncTask<Void, Void, Void> {

	final ReminderFragment fragment;

	ReminderLoader(ReminderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadReminders(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showReminders(result);
	}

	/**
	 * Activated on execution.
	 */
	protected void onPreExecute() {
		super.onPreExecute();
		// The list stays hidden and the progress container shown until showReminders runs.
		fragment.recyclerView.setVisibility(View.GONE);
		fragment.progressContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Executed in the background. Does no work.
	 */
	protected Void loadReminders(Void... params) {
		return null;
	}

	/**
	 * Adds the stored reminders to the list and updates the visible views.
	 */
	protected void showReminders(Void result) {
		super.onPostExecute(result);
		// The fragment may have been detached while the task ran. Its views and getActivity()
		// below are only used while it is added.
		if (!fragment.isAdded()) {
			return;
		}

		// Loop through all database records and add them to the list
        fragment.database.open();
        for (ReminderRecord record : fragment.database.getAllReminders()) {
            NotificationInfo notification = record.getNotification();
            notification.reminder = true;
            fragment.recyclerView.addNotification(notification);
            fragment.recyclerView.getAdapter().notifyItemInserted(0);
        }
        fragment.database.close();

		// Show the recycler view again and hide progress bar
		fragment.progressContainer.setVisibility(View.GONE);
		// An empty list shows the empty view in place of the recycler view.
		if (fragment.recyclerView.hasNoNotifications()) {
            fragment.recyclerView.setVisibility(View.GONE);
			fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.VISIBLE);
		} else {
            fragment.recyclerView.setVisibility(View.VISIBLE);
			fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.GONE);
		}
		if (!fragment.recyclerView.hasNoNotifications()) {
		}
		fragment.getActivity().invalidateOptionsMenu();
	}
}
