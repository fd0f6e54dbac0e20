package com.tallatix.media;

import com.tallatix.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holder of the current media metadata and playback state, fanning every update out to the
 * registered listeners.
 */
public class MediaManager {
    private static final String TAG = MediaManager.class.getName();
    private static MediaMetadata2 currentMetadata;
    /**
     * Starts as state 0, with playing and canSkip true, until the first update arrives.
     */
    private static PlaybackState2 currentPlaybackState = new PlaybackState2(0, true, true);
    private static List<MediaListener> listeners = new ArrayList<>();

    public static void updateMetadata(MediaMetadata2 metadata) {
        if (metadata != null) {
            if (!metadata.equals(currentMetadata)) {
                Logger.logInfo(TAG, "New metadata : " + metadata);
                currentMetadata = metadata;
            }
        } else {
            Logger.logInfo(TAG, "Metadata cleared");
            currentMetadata = null;
        }
        // Listeners are told on every call, even when the metadata equals the current one and
        // nothing was stored.
        for (MediaListener listener : listeners) {
            listener.onMetadataChanged(metadata);
        }
    }

    public static void updatePlaybackState(int state, boolean playing, boolean canSkip) {
        currentPlaybackState = new PlaybackState2(state, playing, canSkip);
        Logger.logInfo(TAG, "New playback state : " + state);
        // States 0 and 1 drop the stored metadata, so getMetadata returns null afterwards until
        // new metadata arrives.
        if (state == 1 || state == 0) {
            currentMetadata = null;
        }
        for (MediaListener listener : listeners) {
            listener.onPlaybackStateChanged(currentPlaybackState);
        }
    }

    public static MediaMetadata2 getMetadata() {
        return currentMetadata;
    }

    public static PlaybackState2 getPlaybackState() {
        return currentPlaybackState;
    }

    public static void addListener(MediaListener mediaListener) {
        // One added twice is notified twice.
        listeners.add(mediaListener);
    }

    public static void removeListener(MediaListener mediaListener) {
        listeners.remove(mediaListener);
    }
}
