package com.tallatix.applist;

import android.view.View;

/**
 * Forwards a tapped app to the parent's settings or service prompt.
 */
class AllAppsTab extends AppListFragment {

	final AppsFragment parent;
	
	AllAppsTab(AppsFragment parent, int type) {
		super(type);
		this.parent = parent;
	}

	@Override
	public void onAppSelected(View v, String packageName) {
		parent.openAppSettings(v, packageName);
	}
}
