package com.tallatix.sound;

import android.media.MediaPlayer;

import com.tallatix.util.TimeoutTimer;

/**
 * Stops and releases the reminder player when the TimeoutTimer duration runs out.
 */
final class ReminderStopTimer extends TimeoutTimer {
    final MediaPlayer player;

    ReminderStopTimer(long duration, MediaPlayer player) {
        super(duration);
        this.player = player;
    }

    @Override
    protected void onTimeout() {
        player.stop();
        player.release();
    }
}
