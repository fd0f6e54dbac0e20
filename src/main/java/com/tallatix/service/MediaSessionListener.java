/*
 * Receives changes to the list of active media sessions for NotificationListenerKitKat. It logs
 * their package names, replaces the service's controller list, moves the session callback to the
 * new first controller, and pulls that controller's current state.
 */
package com.tallatix.service;

import android.annotation.TargetApi;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;

import com.tallatix.util.Logger;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class MediaSessionListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    final NotificationListenerKitKat service;

    MediaSessionListener(NotificationListenerKitKat service) {
        this.service = service;
    }

    @Override
    public void onActiveSessionsChanged(List<MediaController> controllers) {
        // Each name gets a trailing ", ", so the log line ends with a separator; an empty list
        // logs nothing after the colon.
        String packageList = "";
        for (MediaController controller : controllers) {
            packageList += controller.getPackageName() + ", ";
        }
        Logger.logInfo(NotificationListenerKitKat.TAG, "Media controller list changed : " + packageList);
        // Must be assigned before the two calls below, which both reach the new first controller
        // through getActiveController.
        service.activeControllers = controllers;
        service.refreshCallback();
        service.updatePlaybackState();
    }
}
