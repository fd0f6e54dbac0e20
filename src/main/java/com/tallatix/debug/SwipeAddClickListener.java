/*
 * Each click adds one numbered, loaded test notification to the swipeable list's recycler view.
 */
package com.tallatix.debug;

import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.model.TestNotificationFactory;

class SwipeAddClickListener implements View.OnClickListener {
	final SwipeAbleBannerListFragment fragment;

	SwipeAddClickListener(SwipeAbleBannerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Incremented before the title is built, so after onCreateView the first click gives Test
		// 1 and the second gives Test 2.
		fragment.counter++;
		NotificationInfo info = TestNotificationFactory.createTestNotification(fragment.getActivity());
		info.titleText = "Test " + fragment.counter;
		info.load(fragment.getActivity());
		fragment.swipeableBannerList.getBannerRecyclerView().addNotification(info);
	}
}
