/*
 * Callbacks for a click, a long click or a dismiss on a notification's view, given that view and
 * its NotificationInfo.
 */
package com.tallatix.view;

import android.view.View;

import com.tallatix.NotificationInfo;

public interface NotificationViewListener{
    void onClick(View v, NotificationInfo notificationInfo);

    void onLongClick(View v, NotificationInfo notificationInfo);

    void onDismiss(View v, NotificationInfo notificationInfo);
}
