/*
 * Callbacks through which NotificationListenerService reports each notification that is posted or
 * removed.
 */
package com.tallatix.service;

import android.service.notification.StatusBarNotification;

public interface NotificationEventListener {

    public void onPosted(StatusBarNotification statusBarNotification);

    public void onRemoved(StatusBarNotification statusBarNotification);
}
