/*
 * Routes both the added and the removed event to one abstract handleNotification, so a subclass
 * reacts the same way to either and cannot tell which one occurred.
 */
package com.tallatix.view;

import com.tallatix.NotificationInfo;

/**
 * callback for both added and removed notifications
 */
public abstract class NotificationCallback implements NotificationEventListener {

    @Override
    public void onRemoved(NotificationInfo notification) {
        handleNotification(notification);
    }

    @Override
    public void onAdded(NotificationInfo notification) {
        handleNotification(notification);
    }

    public abstract void handleNotification(NotificationInfo notification);

}
