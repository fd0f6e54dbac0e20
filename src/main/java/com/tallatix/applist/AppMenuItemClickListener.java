/*
 * Carries out the long-press popup's choice for one grid position: open, uninstall or show system
 * app info, each passed to DeviceUtils with the package name found at that position.
 */
package com.tallatix.applist;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.tallatix.ViewIds;
import com.tallatix.model.StringPair;
import com.tallatix.system.DeviceUtils;

class AppMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	
	final AppItemLongClickListener parent;
	final int position;
	
	AppMenuItemClickListener(AppItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == ViewIds.menu_open) {
			// The package name is the pair's value, looked up through the grid at position when
			// the choice is made.
			DeviceUtils.launchApp(parent.fragment.getActivity(), ((StringPair) parent.fragment.gridView
					.getItemAtPosition(position)).getValue());
		} else if (item.getItemId() == ViewIds.menu_uninstall) {
			DeviceUtils.uninstallApp(parent.fragment.getActivity(), ((StringPair) parent.fragment.gridView
					.getItemAtPosition(position)).getValue());
		} else if (item.getItemId() == ViewIds.menu_appinfo) {
			DeviceUtils.openAppSettings(parent.fragment.getActivity(), ((StringPair) parent.fragment.gridView
					.getItemAtPosition(position)).getValue());
		}
		return false;
	}
}
