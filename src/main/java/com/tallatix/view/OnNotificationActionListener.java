/*
 * Callback for an action on a notification, given its view and PendingIntent.
 */
package com.tallatix.view;

import android.app.PendingIntent;
import android.view.View;

import com.tallatix.NotificationInfo;

public interface OnNotificationActionListener {
    void onAction(NotificationInfo notification, View actionView, PendingIntent intent);
}
