/*
 * Maps four custom broadcast actions (previous, play/pause, next and stop) to the matching media
 * key codes and sends each key through the notification listener service. The service is looked up
 * again on every broadcast. Any other action is ignored.
 */
package com.tallatix.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;

public class MusicPlaybackBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.tallatix.media.PREVIOUS")) {
            // When ServiceStatus returns null the key is dropped with no feedback; each branch
            // repeats this same check.
            NotificationListenerService service = ServiceStatus.getNotificationListenerService();
            if (service != null) {
                service.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            }
        } else if (intent.getAction().equals("com.tallatix.media.PLAYPAUSE")) {
            NotificationListenerService service = ServiceStatus.getNotificationListenerService();
            if (service != null) {
                service.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            }
        } else if (intent.getAction().equals("com.tallatix.media.NEXT")) {
            NotificationListenerService service = ServiceStatus.getNotificationListenerService();
            if (service != null) {
                service.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
            }
        } else if (intent.getAction().equals("com.tallatix.media.STOP")) {
            NotificationListenerService service = ServiceStatus.getNotificationListenerService();
            if (service != null) {
                service.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_STOP);
            }
        }
    }

}
