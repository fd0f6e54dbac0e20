package com.tallatix.media;

/**
 * Notified by MediaManager on every metadata or playback-state update.
 */
public interface MediaListener {
    void onMetadataChanged(MediaMetadata2 metaData);

    void onPlaybackStateChanged(PlaybackState2 playbackState);
}
