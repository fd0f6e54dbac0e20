/*
 * Filters the tab's adapter on every keystroke and on submit, so results follow the query as it is
 * typed; returning true marks each event handled.
 */
package com.tallatix.applist;

import android.support.v7.widget.SearchView;

class QueryTextListener implements SearchView.OnQueryTextListener {
	
	final AppListFragment fragment;

	QueryTextListener(AppListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onQueryTextSubmit(String query) {
		fragment.adapter.filter(query);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		fragment.adapter.filter(newText);
		return true;
	}
}
