/*
 * Follows one media session and forwards its changes to MediaManager. It records the package name
 * of the controller it was built for and, on each callback, acts only when that package matches
 * the first active controller of NotificationListenerKitKat. Callbacks from any other session are
 * ignored. When the session is destroyed, or the playback state is null, MediaManager is reset to
 * STATE_NONE with both skip buttons enabled. Playback changes forward the state and skip
 * availability, and metadata changes forward the artist, title and artwork. The remaining
 * callbacks only log.
 */
package com.tallatix.service;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;

import com.tallatix.media.MediaManager;
import com.tallatix.media.TrackInfo;
import com.tallatix.util.Logger;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class MediaControllerCallback extends MediaController.Callback {

    final NotificationListenerKitKat owner;
    /**
     * Captured once at construction. Sessions are matched by package, so two sessions from the
     * same package both count as current.
     */
    private String packageName;

    public MediaControllerCallback(NotificationListenerKitKat owner, MediaController controller) {
        this.owner = owner;
        packageName = controller.getPackageName();
    }

    /**
     * Checks the list at each call, so a callback left on a controller that is no longer first
     * stops having any effect.
     */
    private boolean isCurrentSession() {
        MediaController controller = owner.getActiveController();
        return controller != null && packageName.equals(controller.getPackageName());
    }

    @Override
    public void onSessionDestroyed() {
        super.onSessionDestroyed();
        if (isCurrentSession()) {
            Logger.logInfo(NotificationListenerKitKat.TAG, "Session destroyed");
            MediaManager.updateMetadata(null);
            // Resets with previous and next both true, the same values onClientChange in
            // NotificationListenerKitKat uses when a client clears.
            MediaManager.updatePlaybackState(PlaybackState.STATE_NONE, true, true);
        }
    }

    @Override
    public void onSessionEvent(String event, Bundle extras) {
        super.onSessionEvent(event, extras);
        if (isCurrentSession()) {
            Logger.logDebug(NotificationListenerKitKat.TAG, "Session event : " + event + ", " + extras);
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState state) {
        super.onPlaybackStateChanged(state);
        if (isCurrentSession()) {
            Logger.logDebug(NotificationListenerKitKat.TAG, "Playback state changed " + state);
            // A cleared state arrives as null and resets like a destroyed session.
            if (state == null) {
                MediaManager.updatePlaybackState(PlaybackState.STATE_NONE, true, true);
                return;
            }
            // Tests single bits of the action mask. For example, actions containing
            // ACTION_SKIP_TO_NEXT but not ACTION_SKIP_TO_PREVIOUS give hasPrevious false and
            // hasNext true.
            boolean hasPrevious = (state.getActions() & PlaybackState.ACTION_SKIP_TO_PREVIOUS) == PlaybackState.ACTION_SKIP_TO_PREVIOUS;
            boolean hasNext = (state.getActions() & PlaybackState.ACTION_SKIP_TO_NEXT) == PlaybackState.ACTION_SKIP_TO_NEXT;
            MediaManager.updatePlaybackState(state.getState(), hasPrevious, hasNext);
        }
    }

    @Override
    public void onMetadataChanged(android.media.MediaMetadata metadata) {
        super.onMetadataChanged(metadata);
        if (isCurrentSession()) {
            if (metadata != null) {
                Logger.logDebug(NotificationListenerKitKat.TAG,
                        "Metadata changed : " + metadata.getString(android.media.MediaMetadata.METADATA_KEY_ARTIST));
                // Uses the track art first and falls back to the album art. If both are missing,
                // the bitmap stays null.
                Bitmap bitmap = metadata.getBitmap(android.media.MediaMetadata.METADATA_KEY_ART);
                if (bitmap == null) {
                    bitmap = metadata.getBitmap(android.media.MediaMetadata.METADATA_KEY_ALBUM_ART);
                }
                MediaManager.updateMetadata(new TrackInfo(
                        metadata.getString(android.media.MediaMetadata.METADATA_KEY_ARTIST),
                        metadata.getString(android.media.MediaMetadata.METADATA_KEY_TITLE),
                        bitmap));
            } else {
                // Null metadata clears the track shown by MediaManager.
                MediaManager.updateMetadata(null);
            }
        }
    }

    @Override
    public void onExtrasChanged(Bundle extras) {
        super.onExtrasChanged(extras);
        if (isCurrentSession()) {
            Logger.logDebug(NotificationListenerKitKat.TAG, "Extras changed : " + extras);
        }
    }

    @Override
    public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
        super.onAudioInfoChanged(info);
        if (isCurrentSession()) {
            Logger.logDebug(NotificationListenerKitKat.TAG, "Audio info changed : " + info);
        }
    }

    @Override
    public void onQueueChanged(List<MediaSession.QueueItem> queue) {
        super.onQueueChanged(queue);
        if (isCurrentSession()) {
            Logger.logDebug(NotificationListenerKitKat.TAG, "Queue changed : " + queue);
        }
    }

    @Override
    public void onQueueTitleChanged(CharSequence title) {
        super.onQueueTitleChanged(title);
        if (isCurrentSession()) {
            Logger.logDebug(NotificationListenerKitKat.TAG, "Queue title changed : " + title);
        }
    }
}
