/*
 * On either event, the notification is removed from the list's recycler view. When the listener
 * service is available, the matching grouped system notification is also cancelled.
 */
package com.tallatix.debug;

import com.tallatix.NotificationInfo;
import com.tallatix.service.ServiceStatus;
import com.tallatix.view.NotificationEventListener;

class SwipeAbleBannerSwipeListener implements NotificationEventListener {
	final SwipeAbleBannerListFragment fragment;

	SwipeAbleBannerSwipeListener(SwipeAbleBannerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdded(NotificationInfo info) {
		fragment.swipeableBannerList.getBannerRecyclerView().removeNotification(info);
		// The service is looked up twice; a null result skips the cancellation while the view
		// removal above still happens.
		if (ServiceStatus.getNotificationListenerService() != null)
			ServiceStatus.getNotificationListenerService().cancelGroupedNotification(info);
	}

	@Override
	public void onRemoved(NotificationInfo info) {
		fragment.swipeableBannerList.getBannerRecyclerView().removeNotification(info);
		if (ServiceStatus.getNotificationListenerService() != null)
			ServiceStatus.getNotificationListenerService().cancelGroupedNotification(info);
	}
}
