/*
 * Each click bumps the fragment's counter, builds a test notification titled with that count,
 * loads it, and stores it as the fragment's current notification, replacing the previous one.
 */
package com.tallatix.debug;

import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.model.TestNotificationFactory;

class OverlayBannerAddClickListener implements View.OnClickListener{
	final OverlayBannerListDebugFragment fragment;

	OverlayBannerAddClickListener(OverlayBannerListDebugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.counter++;
		NotificationInfo info = TestNotificationFactory.createTestNotification(fragment.getActivity());
		// The counter is incremented first, so the first title is Test 1.
		info.titleText = "Test " + fragment.counter;
		info.load(fragment.getActivity());
		fragment.notification = info;
	}
}
