/*
 * Play/pause button handler for the lockscreen music control. It sends KEYCODE_MEDIA_PLAY_PAUSE
 * through the notification listener service, and does nothing when ServiceStatus returns no
 * service instance.
 */
package com.tallatix.lockscreen;

import android.view.KeyEvent;
import android.view.View;

import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;

class PlayPauseClickListener implements View.OnClickListener {

    final LockscreenMusicControlView view;

    PlayPauseClickListener(LockscreenMusicControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NotificationListenerService listenerService = ServiceStatus.getNotificationListenerService();
        if (listenerService != null) {
            listenerService.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        }
    }
}
