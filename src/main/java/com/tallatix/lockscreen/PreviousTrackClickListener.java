/*
 * Previous-track button handler for the lockscreen music control. It sends KEYCODE_MEDIA_PREVIOUS
 * through the notification listener service, and does nothing when ServiceStatus returns no
 * service instance.
 */
package com.tallatix.lockscreen;

import android.view.KeyEvent;
import android.view.View;

import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;

class PreviousTrackClickListener implements View.OnClickListener {

    final LockscreenMusicControlView view;

    PreviousTrackClickListener(LockscreenMusicControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NotificationListenerService listenerService = ServiceStatus.getNotificationListenerService();
        if (listenerService != null) {
            listenerService.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        }
    }
}
