/*
 * Restarts the tab's app load on a pull-to-refresh, showing the progress view until AppDataLoader
 * calls setLoading(false).
 */
package com.tallatix.applist;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final AppListFragment fragment;
	
	RefreshListener(AppListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.setLoading(true);
		fragment.loadApps(fragment.type);
	}
}
