/*
 * Keeps at most one MediaPlayer per instance: each new playback first releases the previous
 * player, and the completion listener calls releasePlayer when the sound ends.
 */
package com.tallatix.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/** Plays raw resource sounds and releases the player once playback completes. */
public class SoundPlayer {

    private MediaPlayer player;

    /**
     * The field is cleared after release, so repeated calls and later playbacks never touch a
     * released player.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void playRawResource(Context context, int resId) {
        releasePlayer();
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
        player = new MediaPlayer();
        player.reset();
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Plays on the alarm stream, whereas RingtoneUtils plays on the notification stream.
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.prepare();
            player.setOnCompletionListener(new CompletionListener(this));
            player.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
