/*
 * Lists stored reminders in a BannerRecyclerView, with an explanatory banner in its place when
 * there are none. It shares the singleton ReminderDatabase and registers a
 * FragmentReminderListener in onCreate, removing it in onDetach, so adds and deletes reach the
 * list while the fragment is attached. Taps open the reminder dialog in edit mode, swipes delete
 * through ReminderSwipeListener, and the menu offers clear-all and settings. The clear item is
 * visible only while the table has rows; code that changes the table calls invalidateOptionsMenu
 * so that check runs again.
 */
package com.tallatix.reminder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.tallatix.MenuIds;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.model.TestNotificationFactory;
import com.tallatix.util.InfoBarHelper;
import com.tallatix.view.BannerRecyclerView;
import com.tallatix.view.BannerStyle;
import com.tallatix.view.BannerView;

/**
 * Fragment listing the stored reminders.
 */
public class ReminderFragment extends Fragment {

	private static final String TAG = ReminderFragment.class.getName();

	/**
	 * The host activity, set in onCreate and used for intents, dialogs and broadcasts.
	 */
	Context context;
	/**
	 * Set in onCreateView; listener classes in this package read it directly.
	 */
	BannerRecyclerView recyclerView;
	ReminderDatabase database;
	RelativeLayout progressContainer;
	/**
	 * Holds both the list and the empty banner; other classes find the empty view through it.
	 */
	View rootView;
	/**
	 * Kept so onDetach removes the same instance that onCreate added.
	 */
	private ReminderListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
		getActivity().setTitle("Reminders");
		database = ReminderDatabase.getInstance(context);
		// Registered before any view exists; its callbacks touch recyclerView and rootView, which
		// stay null until onCreateView runs.
		listener = new FragmentReminderListener(this);
		database.addListener(listener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The menu is built through onCreateOptionsMenu below.
		setHasOptionsMenu(true);
		rootView = inflater.inflate(LayoutIds.fragment_reminders, null);
		
		// Populate empty view with explanation
		BannerView emptyView = (BannerView) rootView.findViewById(ViewIds.empty_banner);
		TestNotificationFactory.createSimpleTestNotification(getActivity()).load(getActivity());
		
		emptyView.setTitle(getString(StringIds.reminders_title));
		emptyView.setText(getString(StringIds.reminders_empty) + "\n\n" + getString(StringIds.reminders_empty2));
		emptyView.setAccentColor(getResources().getColor(ColorRes.app_color_accent));
		emptyView.setHideSmallIcon(true);
		emptyView.setIcon(getResources().getDrawable(DrawableIds.ic_action_clock));
		emptyView.setTime("");
		emptyView.applyStyle(BannerStyle.getTheme(getActivity()));
		
		progressContainer = (RelativeLayout) rootView.findViewById(ViewIds.fragment_reminders_progress_container);
		
		recyclerView = (BannerRecyclerView) rootView.findViewById(ViewIds.bannerRecyclerView);
		
		// Sets up the list for reminders: taps go to ReminderItemListener, which edits, and swipes
		// go to ReminderSwipeListener, which deletes.
		recyclerView.setTheme(BannerStyle.getTheme(context));
		recyclerView.setGroup(false);
		recyclerView.setHandleSystemNotifications(false);
		recyclerView.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setOnClickListener(new ReminderItemListener(this));
		recyclerView.setOnSwipeListener(new ReminderSwipeListener(this));
		
		// ReminderLoader, given this fragment, fills the list.
		new ReminderLoader(this).execute();

		return rootView;
	}

	/**
	 * Starts TransparentReminderDialogActivity with the serialized notification and edit set to
	 * true. The flags keep it out of history and the recents list, in a new task.
	 */
	void editReminder(NotificationInfo notification) {

		Intent intent = new Intent(context, TransparentReminderDialogActivity.class);
		intent.putExtra("notification", notification.serialize());
		intent.putExtra("edit", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | 
				Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		
		InfoBarHelper.dismiss(this, ReminderFragment.class.getName());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(MenuIds.menu_reminders, menu);
		// Opens and closes the database only for this count: zero rows hide clear and any rows
		// show it.
		if (menu.findItem(ViewIds.menu_clear) != null) {
			database.open();
			int count = database.getCount();
			database.close();
			if (count == 0) {
				menu.findItem(ViewIds.menu_clear).setVisible(false);
			} else {
				menu.findItem(ViewIds.menu_clear).setVisible(true);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ViewIds.menu_clear) {
			// Confirm runs ClearAllConfirmListener, which deletes every row; cancel only closes
			// the dialog.
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setMessage(getString(	StringIds.reminders_clear_confirm));
			alert.setPositiveButton(android.R.string.yes,
					new ClearAllConfirmListener(this));
			alert.setNegativeButton(android.R.string.cancel,
					new ClearAllCancelListener(this));
			alert.show();
		} else if (item.getItemId() == ViewIds.menu_settings) {
			Intent intent = new Intent(context, ReminderPreferenceActivity.class);
			startActivity(intent); 

		}
		// Handled items still fall through to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Removes the listener from the shared database so that later changes no longer touch this
		// fragment's views.
		database.removeListener(listener);
	}
}
