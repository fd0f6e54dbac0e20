/*
 * Writes the "pref_spec_enabled" flag for every app the adapter currently shows on a background
 * thread, then on the main thread dismisses the progress dialog and reloads the tab.
 */
package com.tallatix.applist;

import android.os.AsyncTask;

import com.tallatix.model.StringPair;
import com.tallatix.preference.PreferenceUtils;

import java.util.List;

class CheckAllTask extends AsyncTask<Void, Void, Void> {
	
	final AppListFragment fragment;

	CheckAllTask(AppListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		List<StringPair> apps = fragment.adapter.getApps();
		for (StringPair pair : apps) {
			// When checkAll is true the task writes false, and when it is false it writes true;
			// AppListFragment flips it just before starting.
			if (fragment.checkAll) {
				PreferenceUtils.setScopedBoolean(fragment.context, pair.getValue(), "pref_spec_enabled", false);
			} else {
				PreferenceUtils.setScopedBoolean(fragment.context, pair.getValue(), "pref_spec_enabled", true);
			}
		}
		return null;
	}
	
	@Override
	protected void onProgressUpdate(Void... values) {
	}
	
	@Override
	protected void onPostExecute(Void result) {
		fragment.progressDialog.dismiss();
		fragment.loadApps(fragment.type);
	}
}
