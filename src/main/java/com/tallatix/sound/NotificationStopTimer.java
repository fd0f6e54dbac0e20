package com.tallatix.sound;

import android.media.MediaPlayer;

import com.tallatix.util.TimeoutTimer;

/**
 * Stops and releases the notification sound player when the TimeoutTimer duration runs out.
 */
final class NotificationStopTimer extends TimeoutTimer {
    final MediaPlayer player;

    NotificationStopTimer(long duration, MediaPlayer player) {
        super(duration);
        this.player = player;
    }

    @Override
    protected void onTimeout() {
        player.stop();
        player.release();
    }
}
