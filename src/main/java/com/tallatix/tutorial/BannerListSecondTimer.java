/*
 * Adds one sample notification, built by TestNotificationFactory for the tutorial screen, to the
 * banner list once its TimeoutTimer fires. The tutorial starts it second, with a timeout of 1000.
 */
package com.tallatix.tutorial;

import com.tallatix.model.TestNotificationFactory;
import com.tallatix.util.TimeoutTimer;
import com.tallatix.view.BannerRecyclerView;

class BannerListSecondTimer extends TimeoutTimer {

    final BannerTutorialActivity activity;
    final BannerRecyclerView listView;

    BannerListSecondTimer(BannerTutorialActivity activity, long timeout, BannerRecyclerView listView) {
        super(timeout);
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    protected void onTimeout() {
        listView.addNotification(TestNotificationFactory.createTestNotification(activity));
    }
}
