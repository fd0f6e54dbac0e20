/*
 * Receives the app list gathered by AppLoader for one AppListFragment, fills that fragment's
 * adapter with it and ends the fragment's loading state.
 */
package com.tallatix.applist;

import android.content.Context;
import android.util.Log;

import com.tallatix.model.StringPair;
import com.tallatix.util.AppLoader;

import java.util.List;

/**
 * Loads the list of installed apps into the fragment's adapter
 */
class AppDataLoader extends AppLoader {
	
	final AppListFragment fragment;

	AppDataLoader(AppListFragment fragment, Context mContext) {
		super(mContext);
		this.fragment = fragment;
	}

	@Override
	public void onAppsLoaded(List<StringPair> result) {
		// Clearing first makes a reload replace the rows instead of appending to them, and it
		// resets any earlier filter to the full list.
		fragment.adapter.clear();
		fragment.adapter.addApps(result);
		fragment.adapter.notifyDataSetChanged();
		fragment.setLoading(false);
		Log.d(AppListFragment.TAG, "App data loaded");
	}
}
