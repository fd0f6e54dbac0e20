package com.tallatix.service;

import android.os.AsyncTask;
import android.service.notification.StatusBarNotification;

import com.tallatix.BackgroundService;
import com.tallatix.NotificationInfo;

/**
 * Passes a posted notification to the handler of BackgroundService, on the main thread, after one
 * AsyncTask pass.
 */
class NotificationExtractTask extends AsyncTask<StatusBarNotification, Void, StatusBarNotification> {

    final NotificationListenerService service;

    NotificationExtractTask(NotificationListenerService service) {
        this.service = service;
    }

    /**
     * Executed in the background.
     */
    @Override
    protected StatusBarNotification doInBackground(StatusBarNotification... params) {
        return extractNotification(params);
    }

    /**
     * Executed on the UI thread.
     */
    @Override
    protected void onPostExecute(StatusBarNotification notification) {
        dispatchNotification(notification);
    }

    /**
     * Returns the first notification passed to the task.
     */
    protected StatusBarNotification extractNotification(StatusBarNotification... notifications) {
        // Only the first argument is used. Executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        return notifications[0];
    }

    /**
     * Passes the notification to the handler of the background service, if it is running.
     */
    protected void dispatchNotification(StatusBarNotification sbn) {
        super.onPostExecute(sbn);
        // If BackgroundService is not running when the task finishes, the notification is dropped.
        if (BackgroundService.getInstance() != null) {
            BackgroundService.getInstance().getHandler().dispatch(
                service.context, NotificationInfo.fromStatusBarNotification(sbn));
        }
    }
}
