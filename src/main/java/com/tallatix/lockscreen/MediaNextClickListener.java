/*
 * Click listener that sends a media-next key event through the notification listener service. When
 * that service is not available the click does nothing.
 */
package com.tallatix.lockscreen;

import android.view.KeyEvent;
import android.view.View;

import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;

class MediaNextClickListener implements View.OnClickListener {
    final LockscreenMusicControlView musicControlView;

    MediaNextClickListener(LockscreenMusicControlView musicControlView) {
        this.musicControlView = musicControlView;
    }

    @Override
    public void onClick(View v) {
        // The service is fetched on every click, so a service that becomes available later is
        // picked up.
        NotificationListenerService service = ServiceStatus
                .getNotificationListenerService();
        if (service != null) {
            service.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        }
    }
}
