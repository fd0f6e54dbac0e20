package com.tallatix.view;

import android.os.AsyncTask;
import android.service.notification.StatusBarNotification;

import com.tallatix.NotificationInfo;

/**
 * Removes the banner of a StatusBarNotification
 */
class DismissTask extends AsyncTask<StatusBarNotification,Integer,StatusBarNotification> {

    final BannerRecyclerView owner;

    DismissTask(BannerRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    protected StatusBarNotification doInBackground(StatusBarNotification... sbn) {
        return fetchNotification(sbn);
    }

    @Override
    protected void onPostExecute(StatusBarNotification sbn) {
        dismissNotification(sbn);
    }

    /**
     * Does no work off the main thread; the notification is passed through so that removal happens
     * on the main thread.
     */
    protected StatusBarNotification fetchNotification(StatusBarNotification... sbn) {
        return sbn[0];
    }

    protected void dismissNotification(StatusBarNotification sbn) {
        super.onPostExecute(sbn);
        NotificationInfo ni = NotificationInfo.fromStatusBarNotification(sbn);
        // Removed as a swipe removes it: the next queued banner shows, and the listeners hear of it
        // (an overlay left empty closes its window).
        owner.removeNotification(ni);
    }

}
