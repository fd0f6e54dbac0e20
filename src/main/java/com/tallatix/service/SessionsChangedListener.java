/*
 * Handles changes to the active media sessions by logging the controllers' package names, storing
 * the new list on the owning KitKat listener, then calling refreshCallback and updatePlaybackState
 * in that order.
 */
package com.tallatix.service;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import com.tallatix.util.Logger;

import java.util.List;

class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    final NotificationListenerKitKat owner;

    SessionsChangedListener(NotificationListenerKitKat service) {
        owner = service;
    }
    
    @Override
    public void onActiveSessionsChanged(List<MediaController> mediaControllers) {
        // Two controllers give, for example, "a, b, " with a trailing separator; an empty list
        // logs nothing after the colon.
        String packages = "";
        for (MediaController controller : mediaControllers) {
            packages += controller.getPackageName() + ", ";
        }
        Logger.logDebug(NotificationListenerKitKat.TAG, "Media controller list changed : " + packages);
        owner.activeControllers = mediaControllers;
        owner.refreshCallback();
        owner.updatePlaybackState();
    }
}
