/*
 * Plays a short notification or reminder sound on the notification stream and looks up ringtone
 * titles for display in settings. playReminderSound picks one of three branches: the reminder
 * ringtone when the notification is a reminder and that option is on, the per-app or global sound
 * when sound is enabled for the sending package, or nothing. When playback starts, the player is
 * handed to a stop timer that stops and releases it after a fixed duration; when no sound is
 * wanted, it is released before returning. The title helpers fall back to the system default
 * notification sound when no usable URI is stored.
 */
package com.tallatix.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;

import java.io.IOException;

public class RingtoneUtils {

    /**
     * The player is created before any checks, so each early return below releases it; silent and
     * vibrate ringer modes play nothing.
     */
    @SuppressWarnings("deprecation")
    public static void playReminderSound(Context context, NotificationInfo ninfo) {
        Context appContext = context.getApplicationContext();
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        MediaPlayer player = new MediaPlayer();

        // Do not play if in vibrate or silent mode
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
            || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            player.release();
            return;
        }

        // The reminder branch is taken only for notifications flagged as reminders with the
        // reminder ringtone preference switched on; any other notification goes on to the per-app
        // sound check.
        if (ninfo.reminder && PreferenceUtils.getBooleanPref(appContext, "pref_reminder_ringtone")) {
            String ringtoneUri = PreferenceUtils.getStringPref(appContext, "pref_reminder_ringtone_uri");

            // An empty stored URI falls back to the system's actual default notification sound;
            // when that is null too, the string stays empty and the next check returns.
            if (ringtoneUri.isEmpty()) {
                Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(appContext, RingtoneManager.TYPE_NOTIFICATION);
                if (defaultUri != null)
                    ringtoneUri = defaultUri.toString();
            }

            if (TextUtils.isEmpty(ringtoneUri)) {
                player.release();
                return;
            }

            try {
                Uri uri = TextUtils.isEmpty(ringtoneUri) ? RingtoneManager.getActualDefaultRingtoneUri(appContext, RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(ringtoneUri);

                // Reset puts the player in the idle state that setDataSource needs; if it still
                // reports an illegal state, one more reset and retry is made before the outer
                // handlers take over.
                player.reset();
                try {
                    player.setDataSource(appContext, uri);
                }
                catch (IllegalStateException e) {
                    player.reset();
                    player.setDataSource(appContext, uri);
                }

                // The stream type has to be set before prepare, and prepare loads the source
                // synchronously, so start only runs once the sound is ready.
                player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                player.prepare();

                // Playback keeps running after this method returns; only the stop timer, given a
                // duration of 10000, ends it.
                player.start();

                // Stop our sound after the given timeout
                new ReminderStopTimer(10000, player).start();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (PreferenceUtils.isSoundNotification(appContext, ninfo.packageName)) {
            // The app's own URI wins over the global URI, which wins over the system default; for
            // example an empty app URI with a global URI set plays the global sound.
            String ringtoneUri = "";

            if (!PreferenceUtils.getScopedString(appContext, ninfo.packageName, "pref_spec_sound_ringtone_uri").isEmpty())
                ringtoneUri = PreferenceUtils.getScopedString(appContext, ninfo.packageName, "pref_spec_sound_ringtone_uri");
            else if (!PreferenceUtils.getStringPref(appContext, "pref_sound_ringtone_uri").isEmpty())
                ringtoneUri = PreferenceUtils.getStringPref(appContext, "pref_sound_ringtone_uri");
            else { // Play the default ringtone in all other cases
                Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(appContext, RingtoneManager.TYPE_NOTIFICATION);
                if (defaultUri != null)
                    ringtoneUri = defaultUri.toString();
            }

            // Empty only when neither preference is set and the system reports no default
            // notification sound.
            if (TextUtils.isEmpty(ringtoneUri)) {
                player.release();
                return;
            }

            try {
                // Same load, prepare and start sequence as the reminder branch, ended by a
                // NotificationStopTimer instead.
                Uri uri = TextUtils.isEmpty(ringtoneUri) ? RingtoneManager.getActualDefaultRingtoneUri(appContext, RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(ringtoneUri);
                player.reset();
                try {
                    player.setDataSource(appContext, uri);
                }
                catch (IllegalStateException e) {
                    // If state is invalid, reset and retry
                    player.reset();
                    player.setDataSource(appContext, uri);
                }

                player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                player.prepare();

                player.start();

                // Stop our sound after the given timeout
                new NotificationStopTimer(10000, player).start();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Neither a reminder ringtone nor a sound for this package is wanted, so the unused
            // player is released.
            player.release();
        }
    }

    /**
     * Returns the title of the system default notification sound, or an empty string when no
     * Ringtone can be obtained for it.
     */
    public static String getDefaultRingtoneTitle(Context context) {
        String title = "";
        Ringtone ringtone = RingtoneManager.getRingtone(context, Settings.System.DEFAULT_NOTIFICATION_URI);
        if (ringtone != null)
            title = ringtone.getTitle(context);
        return title;
    }

    /**
     * Returns the title for the ringtone URI stored under pref, showing null or empty stored
     * values as the default notification sound's title.
     */
    public static String getRingtoneTitle(Context context, String pref) {
        String title = "";
        String uriString = PreferenceUtils.getStringPref(context, pref);

        if (uriString == null || uriString.isEmpty()) {
            title = getDefaultRingtoneTitle(context);
        } else {
            Uri uri = Uri.parse(uriString);
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);

            // A stored URI that RingtoneManager cannot turn into a Ringtone also shows the default
            // title rather than an empty summary.
            if (ringtone != null)
                title = ringtone.getTitle(context);
            else // Just in case
                title = getDefaultRingtoneTitle(context);

        }
        return title;
    }
}
