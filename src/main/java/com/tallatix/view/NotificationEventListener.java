/*
 * Callbacks for a notification being added or removed, each given its NotificationInfo.
 */
package com.tallatix.view;

import com.tallatix.NotificationInfo;

/**
 * callback for added/removed notifications
 */
public interface NotificationEventListener {

    void onAdded(NotificationInfo notification);

    void onRemoved(NotificationInfo notification);

}
