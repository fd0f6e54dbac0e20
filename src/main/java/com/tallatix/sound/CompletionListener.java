/*
 * Releases the owning SoundPlayer's media player when playback finishes, so each finished sound
 * frees its player.
 */
package com.tallatix.sound;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundPlayer owner;

    CompletionListener(SoundPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.releasePlayer();
    }
}
