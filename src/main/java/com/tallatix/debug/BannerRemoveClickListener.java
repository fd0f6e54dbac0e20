/*
 * Removes the oldest banner. The first list entry is taken out of the recycler view and then
 * dropped from the fragment's list; nothing happens when the list is empty.
 */
package com.tallatix.debug;

import android.view.View;

import com.tallatix.NotificationInfo;

class BannerRemoveClickListener implements View.OnClickListener {
	final BannerRecyclerDebugFragment fragment;

	BannerRemoveClickListener(BannerRecyclerDebugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.banners.isEmpty()){
			int firstIndex = 0;
			NotificationInfo info = fragment.banners.get(firstIndex);
			// The view is told first, while index 0 still refers to the same object.
			fragment.bannerRecyclerView.removeNotification(info);
			fragment.banners.remove(firstIndex);
		}
	}
}
