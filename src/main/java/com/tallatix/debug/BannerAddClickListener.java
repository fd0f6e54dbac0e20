/*
 * Each click builds one test notification from the fragment's activity, appends it to the
 * fragment's banners list, and passes the same object to the fragment's recycler view.
 */
package com.tallatix.debug;

import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.model.TestNotificationFactory;

class BannerAddClickListener implements View.OnClickListener {
	final BannerRecyclerDebugFragment fragment;

	BannerAddClickListener(BannerRecyclerDebugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NotificationInfo info = TestNotificationFactory.createTestNotification(fragment.getActivity());
		fragment.banners.add(info);
		fragment.bannerRecyclerView.addNotification(info);
	}
}
