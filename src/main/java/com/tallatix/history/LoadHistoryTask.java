/*
 * Fills HistoryFragment's list from NotificationHistory. onPreExecute shows the progress
 * container, the background step does nothing, and onPostExecute reads all stored rows and skips
 * reminders and tests. It then shows either the list or the empty banner, shows an info bar when
 * the list has entries, and rebuilds the options menu.
 */
package com.tallatix.history;

import android.os.AsyncTask;
import android.view.View;

import com.tallatix.ColorRes;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.util.InfoBarHelper;

import java.util.List;

class LoadHistoryTask extends AsyncTask<Void, Void, Void> {

    final HistoryFragment fragment;

    LoadHistoryTask(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadHistory(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showHistory(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        fragment.list.setVisibility(View.GONE);
        fragment.progressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null; all loading happens in showHistory.
     */
    protected Void loadHistory(Void p[]) {
        return null;
    }

    protected void showHistory(Void result) {
        super.onPostExecute(result);
        // The fragment may have been detached by the time the task finishes, and then nothing is
        // touched.
        if (fragment.isAdded()) {
            fragment.history.open();
            List<NotificationInfo> notifications = fragment.history.getAll();
            // Rows arrive oldest first, because getAll orders by date_added ascending.
            for (NotificationInfo notification : notifications) {
                if (notification.reminder)
                    continue;
                if (notification.test) {
                    continue;
                }
                fragment.list.addNotification(notification);
                fragment.list.getAdapter().notifyItemInserted(0);
            }
            fragment.history.close();
            fragment.progressContainer.setVisibility(View.GONE);
            // Example: three stored rows that are all reminders leave the list empty, so the empty
            // banner is shown instead.
            if (fragment.list.hasNoNotifications()) {
                fragment.list.setVisibility(View.GONE);
                fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.VISIBLE);
            } else {
                fragment.list.setVisibility(View.VISIBLE);
                fragment.rootView.findViewById(ViewIds.emptyView).setVisibility(View.GONE);
            }
            if (!fragment.list.hasNoNotifications()) {
                // The info bar is anchored to the parent fragment's view, so this relies on the
                // fragment being hosted inside AppListFragment.
                InfoBarHelper.show(fragment.getActivity(), HistoryFragment.class.getName(),
                        fragment.getParentFragment().getView(), fragment.getString(
                                StringIds.message_recent_summary), 1,
                        fragment.getResources().getColor(ColorRes.app_color_primary_dark));
            }
            // Updates the clear item's visibility now that the rows are loaded.
            fragment.getActivity().invalidateOptionsMenu();
        }
    }
}
