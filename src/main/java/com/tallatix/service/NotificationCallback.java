package com.tallatix.service;

import android.service.notification.StatusBarNotification;

/**
 * Basic interface for a notification callback used for notifying listeners about 
 * received and removed notifications.
 */
public interface NotificationCallback {

    /**
     * Called when a notification has been received
     * 
     * @param statusBarNotification the posted notification
     */
    void onNotificationPosted(StatusBarNotification statusBarNotification);
    
    /**
     * Called when a notification has been removed from the system tray
     * 
     * @param statusBarNotification the removed notification
     */
    void onNotificationRemoved(StatusBarNotification statusBarNotification);
}
