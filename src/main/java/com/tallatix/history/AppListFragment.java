/*
 * Hosts a pager with history and reminders tabs, or only reminders when the pref_history_disable
 * preference is on, and owns the long-press context menu for a notification.
 * NotificationClickListener stores the pressed notification in selected before opening the menu,
 * and onContextItemSelected then acts on its package and clears it. The pager adapter reads the
 * historyFragment and reminderFragment fields directly, so they must be set before the adapter is
 * created.
 */
package com.tallatix.history;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.tallatix.LayoutIds;
import com.tallatix.MainActivity;
import com.tallatix.MenuIds;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.reminder.ReminderFragment;
import com.tallatix.system.DeviceUtils;

public class AppListFragment extends Fragment {

	/**
	 * Set by a child's long press, read once by onContextItemSelected, then reset to null.
	 */
	public NotificationInfo selected;
	private ViewPager pager;
	HistoryFragment historyFragment;
	ReminderFragment reminderFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutIds.fragment_apps, container, false);
		// Created before the adapter because AppListPagerAdapter.getItem returns these same
		// instances.
		historyFragment = new HistoryFragment();
		reminderFragment = new ReminderFragment();
		pager = (ViewPager) v.findViewById(ViewIds.app_list_pager);
		pager.setAdapter(new AppListPagerAdapter(this,
				getChildFragmentManager()));
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) v
				.findViewById(ViewIds.tabs);
		tabs.setTextColor(Color.WHITE);
		tabs.setViewPager(pager);
		tabs.setOnPageChangeListener(new PageChangeListener(this));

		// With history disabled the adapter has a single reminders page, so the tab strip is
		// hidden.
		if (PreferenceUtils.getBooleanPref(getActivity(), "pref_history_disable")) {
			tabs.setVisibility(View.GONE);
		} else {
			tabs.setVisibility(View.VISIBLE);
		}

		return v;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(MenuIds.menu_context, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		ContextMenu.ContextMenuInfo info = item
				.getMenuInfo();

		if (item.getItemId() == ViewIds.menu_open) {
			DeviceUtils.launchApp(getActivity(), selected.packageName);
		} else if (item.getItemId() == ViewIds.menu_uninstall) {
			DeviceUtils.uninstallApp(getActivity(), selected.packageName);
		} else if (item.getItemId() == ViewIds.menu_appinfo) {
			DeviceUtils.openAppSettings(getActivity(), selected.packageName);
		}
		// Cleared after every item, including ones that match none of the branches above.
		selected = null;
		return super.onContextItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title follows the same preference as the tab layout, so it names reminders when that
		// is the only page.
		if (PreferenceUtils.getBooleanPref(getActivity(),
				"pref_history_disable")) {
			((MainActivity) getActivity()).getSupportActionBar().setTitle(
					getString(StringIds.reminders_title));
		} else {
			((MainActivity) getActivity()).getSupportActionBar().setTitle(
					getString(StringIds.section_history));
		}
		((MainActivity) getActivity()).setCurrentPage("history");
	}

}
