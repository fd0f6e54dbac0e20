/*
 * Each click adds fifty test notifications in one burst, appending each one to the fragment's
 * banners list and passing it to the recycler view in the same order.
 */
package com.tallatix.debug;

import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.model.TestNotificationFactory;

class BannerFastAddClickListener implements View.OnClickListener {
	final BannerRecyclerDebugFragment fragment;

	BannerFastAddClickListener(BannerRecyclerDebugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// All fifty are added synchronously inside a single click handler.
		for (int i=0; i<50; i++){
			NotificationInfo info = TestNotificationFactory.createTestNotification(fragment.getActivity());
			fragment.banners.add(info);
			fragment.bannerRecyclerView.addNotification(info);
		}
	}
}
