/*
 * Supplies the pages of AppListFragment's pager from that fragment's own history and reminder
 * fragments, choosing one or two pages from the pref_history_disable preference.
 */
package com.tallatix.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tallatix.StringIds;
import com.tallatix.preference.PreferenceUtils;

class AppListPagerAdapter extends FragmentStatePagerAdapter {

	private int pageCount = 2;
	final AppListFragment fragment;

	public AppListPagerAdapter(AppListFragment fragment,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.fragment = fragment;
		// The page count is fixed here, but getPageTitle and getItem read the preference again on
		// each call.
		if (PreferenceUtils.getBooleanPref(fragment.getActivity(), "pref_history_disable")) {
			pageCount = 1;
		} else {
			pageCount = 2;

		}
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With history disabled every position maps to reminders; otherwise position 0 is history
		// and any other position is reminders.
		if (PreferenceUtils.getBooleanPref(fragment.getActivity(), "pref_history_disable")) {
			return fragment.getString(StringIds.reminders_title);
		} else {
			if (position == 0) {
				return fragment.getString(StringIds.section_last_notifications);
			} else {
				return fragment.getString(StringIds.reminders_title);
			}
		}
	}

	public Fragment getItem(int i) {
		if (PreferenceUtils.getBooleanPref(fragment.getActivity(), "pref_history_disable")) {
			return fragment.reminderFragment;
		} else {
			if (i == 0) {
				return fragment.historyFragment;
			} else {
				return fragment.reminderFragment;
			}
		}
	}
}
