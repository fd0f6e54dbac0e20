/*
 * Turns media metadata changes into a music-control notification. When metadata arrives and the
 * recycler view already has a music-control entry, a new NotificationInfo is built from the
 * artwork, artist and title, given playback actions for the current play state, and placed into
 * that entry; row 0 is then redrawn. Playback state changes alone do nothing here.
 */
package com.tallatix.view;

import android.media.session.PlaybackState;

import com.tallatix.DrawableIds;
import com.tallatix.NotificationInfo;
import com.tallatix.media.MediaListener;
import com.tallatix.media.MediaManager;
import com.tallatix.media.TrackInfo;
import com.tallatix.media.PlayerState;

/**
 * Session callback to change notification layout to suit music controlling
 */
class MediaSessionCallback implements MediaListener {

    private final BannerRecyclerView recyclerView;

    MediaSessionCallback(BannerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onPlaybackStateChanged(PlayerState state) {
    }

    @Override
    public void onMetadataChanged(TrackInfo metaData) {
        if (metaData != null) {
            // With no existing music entry nothing is added; this callback only updates an entry
            // that already exists.
            BannerEntry musicPlayerEntry = recyclerView.getMusicControlNotificationData();

            // Check if playback is currently playing
            boolean isCurrentlyPlaying = MediaManager.getPlaybackState().getState() == PlaybackState.STATE_PLAYING;

            if (musicPlayerEntry != null) {
                // The notification is attributed to this app's own package name.
                NotificationInfo info = new NotificationInfo(recyclerView.context.getPackageName(), null);
                info.largeIcon = metaData.getArtwork();
                info.titleText = metaData.getArtist();
                info.messageText = metaData.getTitle();
                info.musicControl = true;
                info.icon = DrawableIds.ic_music;
                // The play state decides which actions buildPlaybackActions returns.
                info.actions = recyclerView.buildPlaybackActions(isCurrentlyPlaying);
                musicPlayerEntry.notification = info;
                // Only position 0 is refreshed, so the music entry must be the first row for the
                // change to show.
                recyclerView.getAdapter().notifyItemChanged(0);
            }
        }
    }
}
