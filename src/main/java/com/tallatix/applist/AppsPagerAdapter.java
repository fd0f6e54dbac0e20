/*
 * Maps the three pager positions to AppsFragment's tab fragments and their titles: 0 is apps, 1 is
 * system, and any other position, in practice 2, is all.
 */
package com.tallatix.applist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tallatix.StringIds;

class AppsPagerAdapter extends FragmentStatePagerAdapter {
	
	final AppsFragment parent;

	public AppsPagerAdapter(AppsFragment appsFragment, FragmentManager fm) {
		super(fm);
		parent = appsFragment;
	}
	
	@Override
	public int getCount() {
		return 3;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Returns the tabs AppsFragment built, so they must exist before the pager asks for them.
		return (position == 0) ? parent.appsTab : (position == 1) ? parent.systemTab : parent.allTab;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return (position == 0) ? parent.getString(StringIds.applist_apps) : (position == 1) 
				? parent.getString(StringIds.applist_system) : parent.getString(StringIds.applist_all);
	}
}
