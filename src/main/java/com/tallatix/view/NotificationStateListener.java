package com.tallatix.view;

import com.tallatix.NotificationInfo;

/**
 * callback for notifications being shown/hidden to the user
 */
public interface NotificationStateListener{
    void onBannerShown();
    void onNotificationShown(NotificationInfo notification);
    void onBannerHidden();
    void onNotificationHidden(NotificationInfo notification);
}
