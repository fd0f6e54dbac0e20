/*
 * Keeps the lockscreen music controls in step with the media session. Playback changes swap the
 * play button between pause and play icons and show or hide the next and previous buttons.
 * Metadata changes go to LockscreenMusicControlView.updateTrack.
 */
package com.tallatix.lockscreen;

import android.media.session.PlaybackState;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tallatix.DrawableIds;
import com.tallatix.ViewIds;
import com.tallatix.media.MediaListener;
import com.tallatix.media.TrackInfo;
import com.tallatix.media.PlayerState;

class MusicControlListener implements MediaListener {
    final LockscreenMusicControlView musicControlView;

    MusicControlListener(LockscreenMusicControlView musicControlView) {
        this.musicControlView = musicControlView;
    }

    @Override
    public void onPlaybackStateChanged(PlayerState state) {
        // Only STATE_PLAYING shows the pause icon; buffering, paused, stopped and every other
        // state show the play icon.
        if (state.getState() == PlaybackState.STATE_PLAYING)
            ((ImageView) musicControlView
                    .findViewById(ViewIds.view_lockscreen_music_control_play_icon))
                    .setImageResource(DrawableIds.ic_media_pause);
        else
            ((ImageView) musicControlView
                    .findViewById(ViewIds.view_lockscreen_music_control_play_icon))
                    .setImageResource(DrawableIds.ic_media_play);

        // GONE removes the next button from layout entirely while the player cannot skip forward.
        if (state.canSkipNext())
            musicControlView.findViewById(
                    ViewIds.view_lockscreen_music_control_next)
                    .setVisibility(View.VISIBLE);
        else
            musicControlView.findViewById(
                    ViewIds.view_lockscreen_music_control_next)
                    .setVisibility(View.GONE);
        // The previous button follows the same rule, decided independently of the next button.
        if (state.canSkipPrevious())
            musicControlView.findViewById(
                    ViewIds.view_lockscreen_music_control_previous)
                    .setVisibility(View.VISIBLE);
        else
            musicControlView.findViewById(
                    ViewIds.view_lockscreen_music_control_previous)
                    .setVisibility(View.GONE);
    }

    @Override
    public void onMetadataChanged(TrackInfo metadata) {
        musicControlView.updateTrack(metadata);
        Log.d(LockscreenMusicControlView.TAG, "Updating metadata info");
    }
}
