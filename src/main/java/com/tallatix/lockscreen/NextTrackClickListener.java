/*
 * Turns a click into a media next-track key press, sent through the notification listener service
 * when one is currently available.
 */
package com.tallatix.lockscreen;

import android.view.KeyEvent;
import android.view.View;

import com.tallatix.service.ListenerSettings;
import com.tallatix.service.NotificationListenerService;

class NextTrackClickListener implements View.OnClickListener {

    final LockscreenMusicControlView musicControl;

    NextTrackClickListener(LockscreenMusicControlView musiccontrolview) {
        musicControl = musiccontrolview;
    }

    @Override
    public void onClick(View v) {
        NotificationListenerService notificationlistenerservice = ListenerSettings.getNotificationListener();
        // With no listener service the click is simply ignored.
        if (notificationlistenerservice != null) {
            notificationlistenerservice.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        }
    }
}
