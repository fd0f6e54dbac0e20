/*
 * On a long press, shows a popup menu anchored to the pressed row, and AppMenuItemClickListener
 * handles its choices using that row's position.
 */
package com.tallatix.applist;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.AdapterView;

import com.tallatix.MenuIds;

class AppItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final AppListFragment fragment;
	
	AppItemLongClickListener(AppListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), view);
		popupMenu.setOnMenuItemClickListener(
				new AppMenuItemClickListener(this, position));
		popupMenu.inflate(MenuIds.menu_context);
		popupMenu.show();
		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}
}
