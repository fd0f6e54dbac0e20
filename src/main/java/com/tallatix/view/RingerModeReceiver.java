/*
 * Reflects the current ringer mode in the status bar on each broadcast, reading the mode from
 * AudioManager instead of from the intent. Silent and vibrate each set their own icon and show the
 * indicator. Normal hides the indicator and leaves the icon as it was.
 */
package com.tallatix.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tallatix.DrawableIds;

class RingerModeReceiver extends BroadcastReceiver {
    final StatusBarView statusBar;
    /**
     * ringerIcon is the image swapped for each mode, and ringerIndicator is the view whose
     * visibility is toggled. The two are passed in separately.
     */
    final ImageView ringerIcon;
    final View ringerIndicator;

    RingerModeReceiver(StatusBarView statusBar, ImageView ringerIcon, View ringerIndicator) {
        this.statusBar = statusBar;
        this.ringerIcon = ringerIcon;
        this.ringerIndicator = ringerIndicator;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                Log.i(StatusBarView.TAG, "Ringer mode switched to silent");
                ringerIcon.setImageResource(DrawableIds.ic_notifications_off_white_36dp);
                ringerIndicator.setVisibility(View.VISIBLE);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                Log.i(StatusBarView.TAG, "Ringer mode switched to vibrate");
                ringerIcon.setImageResource(DrawableIds.ic_vibration_white_36dp);
                ringerIndicator.setVisibility(View.VISIBLE);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                Log.i(StatusBarView.TAG, "Ringer mode switched to normal");
                // Normal mode does not reset the icon, so the next silent or vibrate broadcast
                // sets it again before showing it.
                ringerIndicator.setVisibility(View.GONE);
                break;
        }

    }
}
