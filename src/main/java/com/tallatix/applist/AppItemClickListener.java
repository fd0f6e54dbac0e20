/*
 * Handles a tap on a grid row: it dismisses the info bar that the list shows in onStart, then
 * passes the tapped app's package name to the tab's onAppSelected.
 */
package com.tallatix.applist;

import android.view.View;
import android.widget.AdapterView;

import com.tallatix.model.StringPair;
import com.tallatix.util.InfoBarHelper;

class AppItemClickListener implements AdapterView.OnItemClickListener {
	
	final AppListFragment fragment;

	AppItemClickListener(AppListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Dismiss the info bar
		InfoBarHelper.dismiss(fragment.getParentFragment(), AppListFragment.class.getName());
		// Position indexes the adapter's filtered list, which is the list the grid shows.
		String packageName = ((StringPair) fragment.adapter.getItem(position)).getValue();
		fragment.onAppSelected(view, packageName);
	}
}
