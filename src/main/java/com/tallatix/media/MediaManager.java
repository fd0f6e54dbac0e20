/*
 * Keeps the current track metadata and playback state in static fields shared by the whole
 * process, and passes each update on to the registered listeners. updateMetadata replaces the
 * stored metadata only when it differs by equals, yet notifies listeners on every call, even for
 * an unchanged value. updatePlaybackState always builds a new PlayerState and hands that same
 * object to every listener.
 */
package com.tallatix.media;

import android.media.session.PlaybackState;

import com.tallatix.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MediaManager {
    private static final String TAG = MediaManager.class.getName();
    private static TrackInfo currentMetadata;
    /**
     * Starts as STATE_NONE, with canSkipPrevious and canSkipNext true, until the first update arrives.
     */
    private static PlayerState currentPlaybackState = new PlayerState(PlaybackState.STATE_NONE, true, true);
    private static List<MediaListener> listeners = new ArrayList<>();

    /**
     * Listeners get the argument as passed, so a null clears the store and is also reported to
     * them as null.
     */
    public static void updateMetadata(TrackInfo metadata) {
        if (metadata != null) {
            if (!metadata.equals(currentMetadata)) {
                Logger.logInfo(TAG, "New metadata : " + metadata);
                currentMetadata = metadata;
            }
        } else {
            Logger.logInfo(TAG, "Metadata cleared");
            currentMetadata = null;
        }
        // Storing happens before this loop, so a listener that calls getMetadata already sees the
        // new value.
        for (MediaListener listener : listeners) {
            listener.onMetadataChanged(metadata);
        }
    }

    public static void updatePlaybackState(int state, boolean canSkipPrevious, boolean canSkipNext) {
        currentPlaybackState = new PlayerState(state, canSkipPrevious, canSkipNext);
        Logger.logInfo(TAG, "New playback state : " + state);
        // STATE_NONE and STATE_STOPPED drop the stored metadata, so getMetadata returns null afterwards until
        // new metadata arrives.
        if (state == PlaybackState.STATE_STOPPED || state == PlaybackState.STATE_NONE) {
            currentMetadata = null;
        }
        // Metadata may have been dropped just above, so listeners that read getMetadata here get
        // null for a stop.
        for (MediaListener listener : listeners) {
            listener.onPlaybackStateChanged(currentPlaybackState);
        }
    }

    public static TrackInfo getMetadata() {
        return currentMetadata;
    }

    public static PlayerState getPlaybackState() {
        return currentPlaybackState;
    }

    public static void addListener(MediaListener mediaListener) {
        // One added twice is notified twice.
        listeners.add(mediaListener);
    }

    public static void removeListener(MediaListener mediaListener) {
        // ArrayList.remove drops only the first match, so a listener added twice remains
        // registered once.
        listeners.remove(mediaListener);
    }
}
