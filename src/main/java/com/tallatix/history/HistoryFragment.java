/*
 * Shows stored notification history in a BannerRecyclerView, with an empty banner when there is
 * nothing to show. onCreate takes the shared NotificationHistory and registers a listener so that
 * adds and removals update the list, and onCreateView builds the views and starts LoadHistoryTask
 * to fill them. The listener and task classes reach into the package-private fields list,
 * rootView, history, progressContainer and context, so these must be set before those callbacks
 * run. Each database use is bracketed by history.open and history.close, and onDetach removes the
 * listener.
 */
package com.tallatix.history;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tallatix.ColorRes;
import com.tallatix.DrawableIds;
import com.tallatix.LayoutIds;
import com.tallatix.MainActivity;
import com.tallatix.MenuIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.model.TestNotificationFactory;
import com.tallatix.view.BannerRecyclerView;
import com.tallatix.view.BannerStyle;
import com.tallatix.view.BannerView;

@SuppressLint("NewApi")
public class HistoryFragment extends Fragment {
	
	private static final String TAG = HistoryFragment.class.getName();
	
	/**
	 * Progress container shown while LoadHistoryTask runs.
	 */
	RelativeLayout progressContainer;
	BannerRecyclerView list;
	Context context;
	NotificationHistory history;
    View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// One NotificationHistory is shared by the whole process, so the listener set here
		// replaces any listener registered before it.
		history = NotificationHistory.getInstance(context);
		history.setListener(new FragmentHistoryListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Without this the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true);
		rootView = inflater.inflate(LayoutIds.fragment_history, null);
        BannerView empty = (BannerView) rootView.findViewById(ViewIds.empty_banner);
        TestNotificationFactory.createSimpleTestNotification(getActivity()).load(getActivity());
        empty.setTitle(getString(StringIds.history_empty_title));
        empty.setText(getString(StringIds.history_empty));
        empty.setAccentColor(getResources().getColor(ColorRes.app_color_accent));
        empty.setHideSmallIcon(true);
        empty.setSummary(getString(StringIds.history_empty_link));
        empty.setIcon(getResources().getDrawable(DrawableIds.ic_action_clock));
        empty.setTime("");
        empty.setOnClickListener(new EmptyBannerClickListener(this));
        empty.applyStyle(BannerStyle.getTheme(getActivity()));


        // Must be assigned before LoadHistoryTask starts, because the task's onPreExecute hides
        // list and shows this container.
        progressContainer = (RelativeLayout) rootView
				.findViewById(ViewIds.fragment_recent_progress_container);
		list = (BannerRecyclerView) rootView.findViewById(ViewIds.bannerRecyclerView);
        list.setTheme(BannerStyle.getTheme(context));
        list.setGroup(false);
        list.setHandleSystemNotifications(false);
        list.setOrientation(1);
        list.setOnClickListener(new NotificationClickListener(this));
        list.setOnSwipeListener(new SwipeRemoveListener(this));
		// The task's onPreExecute runs at once on this thread, so list and progressContainer must
		// already be set above.
		new LoadHistoryTask(this).execute();

		return rootView;
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Cleared first so items inflated by other fragments do not stay in the menu.
        menu.clear();

        // While the drawer is open the menu is left empty.
        if (!((MainActivity) getActivity()).isDrawerOpen()) {
            inflater.inflate(MenuIds.menu_recent, menu);

            if (menu.findItem(ViewIds.menu_clear) != null) {
                // The clear item is shown only when at least one row is stored; the count covers
                // all rows, including reminder and test ones that the list filters out.
                history.open();
                int notificationCount = history.count();
                history.close();

                if (notificationCount == 0) {
                    menu.findItem(ViewIds.menu_clear).setVisible(false);
                } else {
                    menu.findItem(ViewIds.menu_clear).setVisible(true);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menu_clear) {
            // Nothing is deleted here; ClearConfirmListener deletes only after the user confirms.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(getString(StringIds.history_clear_confirm));
            builder.setPositiveButton(android.R.string.yes, new ClearConfirmListener(this));
            builder.setNegativeButton((android.R.string.cancel), new ClearCancelListener(this));
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onDetach() {
		super.onDetach();
		// Removes the listener so later history changes do not reach this detached fragment's
		// views.
		history.setListener(null);
	}
}
