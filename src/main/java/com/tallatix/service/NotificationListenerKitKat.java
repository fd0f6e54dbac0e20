/*
 * Connects the app's music controls to the active player, but only when the app is a lockscreen
 * app. On Lollipop and later it follows media sessions: MediaSessionListener replaces
 * activeControllers when sessions change, refreshCallback moves the MediaControllerCallback onto
 * the first controller, and updatePlaybackState pushes that controller's state and metadata to
 * MediaManager. On KitKat it registers a RemoteController with AudioManager and receives client
 * updates through the OnClientUpdateListener methods, translating their states first.
 * dispatchMediaKey sends key presses down whichever path applies, and onDestroy removes whatever
 * registration was made.
 */
package com.tallatix.service;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.view.KeyEvent;

import com.tallatix.AppUtils;
import com.tallatix.media.MediaManager;
import com.tallatix.media.TrackInfo;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.Logger;

import java.util.List;

/**
 * Music controls implementation for KitKat and later
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class NotificationListenerKitKat extends NotificationListenerService implements RemoteController.OnClientUpdateListener {

    static final String TAG = NotificationListenerKitKat.class.getName();
    /**
     * Null until onCreate runs. getInstance exposes it.
     */
    protected static NotificationListenerKitKat instance = null;

    private RemoteController remoteController;
    /**
     * Package-private so that MediaSessionListener can replace it. It stays null on KitKat and
     * when the app is not a lockscreen app.
     */
    List<MediaController> activeControllers;
    private MediaSessionManager.OnActiveSessionsChangedListener sessionsListener;
    private Context context;
    private MediaControllerCallback callback;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();

        // When the app is not a lockscreen app, nothing is registered and the media fields stay
        // null.
        if (AppUtils.isLockscreenApp(context)) {
            if (DeviceUtils.isLollipopOrLater()) {
                initLollipopControls();
            } else if (DeviceUtils.isKitKatOrLater()) {
                initKitKatControls();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void initKitKatControls() {
        Logger.logDebug(TAG, "Init KitKat music controls");
        remoteController = new RemoteController(context, this);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Registration reports success as a boolean; the artwork size is set only when
        // registration succeeds.
        boolean success = audioManager.registerRemoteController(remoteController);

        if (!success) {
            Logger.logError(TAG, "Error while registering the remote controller");
        } else {
            // Requests artwork bitmaps of 64 by 64 pixels.
            remoteController.setArtworkConfiguration(64, 64);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initLollipopControls() {
        Logger.logDebug(TAG, "Init Lollipop music controls");
        MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        sessionsListener = new MediaSessionListener(this);
        // The session manager is given this listener's ComponentName, which it checks for
        // notification-listener access before sharing sessions.
        manager.addOnActiveSessionsChangedListener(sessionsListener, new ComponentName(context, this.getClass()));
        // Reads the current list at once, so a player that is already running is picked up before
        // any change callback arrives.
        activeControllers = manager.getActiveSessions(new ComponentName(context, this.getClass()));

        refreshCallback();
        updatePlaybackState();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void updatePlaybackState() {
        MediaController controller = getActiveController();
        if (controller != null) {
            PlaybackState playbackState = controller.getPlaybackState();
            if (playbackState != null) {
                // Same bit test as in MediaControllerCallback: each skip flag is true only if its
                // action bit is set in the mask.
                boolean hasPrevious = (playbackState.getActions() & PlaybackState.ACTION_SKIP_TO_PREVIOUS) == PlaybackState.ACTION_SKIP_TO_PREVIOUS;
                boolean hasNext = (playbackState.getActions() & PlaybackState.ACTION_SKIP_TO_NEXT) == PlaybackState.ACTION_SKIP_TO_NEXT;
                MediaManager.updatePlaybackState(playbackState.getState(), hasPrevious, hasNext);
                Logger.logInfo(TAG, "Original playback state : " + playbackState.getState());

                if (controller.getMetadata() != null) {
                    Logger.logInfo(TAG, "Metadata already set : " +
                    controller.getMetadata().getString(MediaMetadata.METADATA_KEY_TITLE));
                    // Uses the track art first and falls back to the album art; the bitmap may end
                    // up null.
                    Bitmap bitmap = controller.getMetadata().getBitmap(MediaMetadata.METADATA_KEY_ART);
                    if (bitmap == null) {
                        bitmap = controller.getMetadata().getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                    }
                    MediaManager.updateMetadata(
                            new TrackInfo(
                                controller.getMetadata().getString(MediaMetadata.METADATA_KEY_ARTIST),
                                controller.getMetadata().getString(MediaMetadata.METADATA_KEY_TITLE),
                                bitmap));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Chooses the same API branch as onCreate. The null checks cover the case where onCreate
        // registered nothing.
        if (DeviceUtils.isLollipopOrLater()) {
            MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
            if (sessionsListener != null) {
                manager.removeOnActiveSessionsChangedListener(sessionsListener);
            }
            // The callback is removed only from the controller that is currently first in the
            // list.
            if (callback != null && getActiveController() != null) {
                getActiveController().unregisterCallback(callback);
            }
        } else {
            if (remoteController != null) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.unregisterRemoteController(remoteController);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void refreshCallback() {
        // Removes the previous callback from every controller in the current list before a new
        // callback is created for the first controller.
        if (callback != null && activeControllers != null && !activeControllers.isEmpty()) {
            for (MediaController controller : activeControllers) {
                controller.unregisterCallback(callback);
            }
        }
        MediaController controller = getActiveController();
        if (controller != null) {
            // A new callback is created on each refresh and bound to the first controller's
            // package name.
            callback = new MediaControllerCallback(this, controller);
            controller.registerCallback(callback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final MediaController getActiveController() {
        // The first controller in the list is treated as the active one; the result is null when
        // the list is null or empty.
        if (activeControllers != null && !activeControllers.isEmpty()) {
            return activeControllers.get(0);
        }
        return null;
    }

	@Override
	public boolean dispatchMediaKey(int keyCode) {
        // Starts at true and is combined with &=, so any failed send makes the result false. For
        // example, down succeeding and up failing gives true & false = false.
        boolean success = true;
        // Send both the down and the up key events
        if (DeviceUtils.isLollipopOrLater()) {
            MediaController controller = getActiveController();
            if (controller != null) {
                success &= controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                success &= controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            } else {
                // On Lollipop with no active session, no key is sent and false is returned.
                success = false;
            }
        } else {
            KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            success &= remoteController.sendMediaKeyEvent(downEvent);
            KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            success &= remoteController.sendMediaKeyEvent(upEvent);
        }
        return success;
	}

    @Override
    public void onClientTransportControlUpdate(int i) {
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        // Both skip flags are reported as true. The time, position and speed arguments are not
        // used.
        MediaManager.updatePlaybackState(translatePlaybackState(state), true, true);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        MediaManager.updatePlaybackState(translatePlaybackState(state), true, true);
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        // The artist falls back to the album artist and then to "Unknown". The title falls back to
        // "Unknown", and the artwork may be null.
        String artist = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST,
                metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, "Unknown"));
        String title = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "Unknown");
        Bitmap art = metadataEditor.getBitmap(RemoteController.MetadataEditor.BITMAP_KEY_ARTWORK, null);
        MediaManager.updateMetadata(new TrackInfo(artist, title, art));
    }

    @Override
    public void onClientChange(boolean clearing) {
        Logger.logInfo(TAG, "Client changed");
        // Only a clearing change resets MediaManager; other client changes are just logged.
        if (clearing) {
            MediaManager.updateMetadata(null);
            MediaManager.updatePlaybackState(PlaybackState.STATE_NONE, true, true);
        }
    }

    /**
     * Translates RemoteControlClient playback states to the matching PlaybackState ones.
     */
    private int translatePlaybackState(int playbackState) {
        // Remaps four states, for example PLAYSTATE_BUFFERING becomes STATE_BUFFERING; any other
        // value is returned unchanged.
        int state = playbackState;
        if (playbackState == RemoteControlClient.PLAYSTATE_SKIPPING_FORWARDS) {
            state = PlaybackState.STATE_SKIPPING_TO_NEXT;
        } else if (playbackState == RemoteControlClient.PLAYSTATE_SKIPPING_BACKWARDS) {
            state = PlaybackState.STATE_SKIPPING_TO_PREVIOUS;
        } else if (playbackState == RemoteControlClient.PLAYSTATE_BUFFERING) {
            state = PlaybackState.STATE_BUFFERING;
        } else if (playbackState == RemoteControlClient.PLAYSTATE_ERROR) {
            state = PlaybackState.STATE_ERROR;
        }
        return state;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static NotificationListenerKitKat getInstance() {
        return instance;
    }
}
