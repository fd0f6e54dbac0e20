/*
 * Receives the metadata and playback state changes that MediaManager pushes out.
 */
package com.tallatix.media;

public interface MediaListener {
    void onMetadataChanged(TrackInfo metaData);

    void onPlaybackStateChanged(PlayerState playbackState);
}
