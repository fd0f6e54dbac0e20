package com.tallatix.applist;

import android.view.View;

/**
 * Forwards a tapped app to the parent's settings or service prompt.
 */
public class AppsTab extends AppListFragment {

	final AppsFragment parent;

	/** For the system restoring the tab; AppsFragment sets tabs that know it in its place on resume. */
	public AppsTab() {
		this(null, 0);
	}

	AppsTab(AppsFragment parent, int type) {
		super(type);
		this.parent = parent;
	}

	@Override
	public void onAppSelected(View v, String packageName) {
		parent.openAppSettings(v, packageName);
	}
}
