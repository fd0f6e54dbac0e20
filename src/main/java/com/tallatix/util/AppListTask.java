/*
 * Builds a list of installed apps as label/package pairs on a background thread for an AppLoader.
 * When the list is ready, it is handed back to that loader on the UI thread. doInBackground reads
 * the loader's context, mode and includeSelf flag directly. onPostExecute passes the sorted list
 * to loader.onAppsLoaded.
 */
package com.tallatix.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.tallatix.ArrayResources;
import com.tallatix.model.StringPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class AppListTask extends AsyncTask<Void, Void, List<StringPair>> {
	final AppLoader	loader;

    AppListTask(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    protected List<StringPair> doInBackground(Void... params) {
        return loadApps(params);
    }

    @Override
    protected void onPostExecute(List<StringPair> result) {
        deliverResult(result);
    }

    // Mode 0: launchable apps only; mode 1: installed apps without a launcher entry; otherwise all installed apps
    protected List<StringPair> loadApps(Void... params) {
		// The package manager comes from the loader's context, which must still be usable when the
		// background work runs.
		PackageManager pm = loader.context.getPackageManager();
		List<StringPair> appList = new ArrayList<StringPair>();

		if (loader.loadMode == 0) {
			Intent filter = new Intent(Intent.ACTION_MAIN, null);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> appResolveList = pm.queryIntentActivities(filter, 0);
			if (appResolveList != null) {
				for (ResolveInfo ri : appResolveList) {
					// The app's own package is skipped unless includeSelf is set, and packages in
					// the packages_exclude array resource are skipped too. A package with several
					// launcher activities is added once per activity.
					if (ri.activityInfo.packageName != null
							&& (loader.includeSelf || !ri.activityInfo.packageName.equals(loader.context
									.getPackageName())))
						if (!Arrays.asList(loader.context.getResources().getStringArray(
								ArrayResources.packages_exclude)).contains(
								ri.activityInfo.packageName)) {
							String label = ri.loadLabel(pm).toString();
							String value = ri.activityInfo.packageName;
							appList.add(new StringPair(label, value));
						}
				}
			}
		} else {
			// In mode 1 this collects launchable packages so they drop out of the installed list.
			// In other modes it stays empty and every installed package passes.
			List<String> excluded = new ArrayList<String>();
			if (loader.loadMode == 1) {
				Intent filter = new Intent(Intent.ACTION_MAIN, null);
				filter.addCategory(Intent.CATEGORY_LAUNCHER);
				List<ResolveInfo> appResolveList = pm.queryIntentActivities(filter, 0);
				if (appResolveList != null) {
					for (ResolveInfo ri : appResolveList) {
						if (ri.activityInfo.packageName != null
								&& (loader.includeSelf || !ri.activityInfo.packageName.equals(loader.context
										.getPackageName())))
							excluded.add(ri.activityInfo.packageName);
					}
				}
			}

			// Unlike mode 0, this path does not consult the packages_exclude resource.
			List<ApplicationInfo> appInfoList = pm.getInstalledApplications(0);
			if (appInfoList != null) {
				for (ApplicationInfo ai : appInfoList) {
					if (ai.packageName != null)
						if (!excluded.contains(ai.packageName))
							if (loader.includeSelf || !ai.packageName.equals(loader.context.getPackageName())) {
								String label = ai.loadLabel(pm).toString();
								String value = ai.packageName;
								appList.add(new StringPair(label, value));
							}
				}
			}
		}
		// Sorted by label, ignoring case, through AppNameComparator; for example, "camera" comes
		// before "Maps".
		Collections.sort(appList, new AppNameComparator());
		return appList;
	}

	/**
	 * Runs on the UI thread from onPostExecute. It calls the base implementation first, then
	 * forwards the list to the loader.
	 */
	protected void deliverResult(List<StringPair> result) {
		super.onPostExecute(result);
		loader.onAppsLoaded(result);
	}
}
