/*
 * Carries one posted StatusBarNotification through an AsyncTask and, on completion, converts it to
 * a NotificationInfo and passes it to the background service's handler together with the owning
 * listener's context.
 */
package com.tallatix.service;

import android.os.AsyncTask;
import android.service.notification.StatusBarNotification;

import com.tallatix.BackgroundService;
import com.tallatix.NotificationInfo;

/** Hands a posted notification to the event dispatcher once the task completes. */
class NotificationPostTask extends AsyncTask {
    final NotificationListenerService owner;
    
    NotificationPostTask(NotificationListenerService service) {
        owner = service;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The params array must be a StatusBarNotification[] with at least one element; only the
        // first element is used, and an empty array throws.
        return firstNotification((StatusBarNotification[]) params);
    }
    
    @Override
    protected void onPostExecute(Object notification) {
        dispatchNotification((StatusBarNotification) notification);
    }
    
    protected StatusBarNotification firstNotification(StatusBarNotification... notifications) {
        return notifications[0];
    }

    protected void dispatchNotification(StatusBarNotification statusBarNotification) {
        super.onPostExecute(statusBarNotification);
        BackgroundService.getInstance().getHandler().dispatch(owner.context, NotificationInfo.fromStatusBarNotification(statusBarNotification));
    }
}
