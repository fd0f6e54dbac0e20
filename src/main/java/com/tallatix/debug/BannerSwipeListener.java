/*
 * Handles the recycler view's notification events for the debug fragment. Both the added and the
 * removed callback take the reported notification back out of the recycler view.
 */
package com.tallatix.debug;

import com.tallatix.NotificationInfo;
import com.tallatix.view.NotificationEventListener;

class BannerSwipeListener implements NotificationEventListener {
	final BannerRecyclerDebugFragment fragment;

	BannerSwipeListener(BannerRecyclerDebugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdded(NotificationInfo info) {
		fragment.bannerRecyclerView.removeNotification(info);
	}

	@Override
	public void onRemoved(NotificationInfo info) {
		fragment.bannerRecyclerView.removeNotification(info);
	}
}
