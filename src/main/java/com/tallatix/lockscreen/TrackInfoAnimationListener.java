/*
 * Runs when a fade animation on the track text ends: it sets the new artist and title on the music
 * control, then starts the second animation on the text view.
 */
package com.tallatix.lockscreen;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tallatix.ViewIds;
import com.tallatix.media.TrackInfo;
import com.tallatix.util.SimpleAnimationListener;

class TrackInfoAnimationListener extends SimpleAnimationListener {
    final LockscreenMusicControlView view;
    final TrackInfo track;
    final AlphaAnimation fade;

    TrackInfoAnimationListener(LockscreenMusicControlView view, TrackInfo track, AlphaAnimation fade) {
        this.view = view;
        this.track = track;
        this.fade = fade;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null track clears both fields to empty strings instead of leaving the old track's
        // text.
        if (track != null) {
            view.setArtist(track.getArtist());
            view.setTitle(track.getTitle());
        } else {
            view.setArtist("");
            view.setTitle("");
        }
        // The text is swapped before this animation starts, so the new text is what the second
        // animation shows.
        view.findViewById(ViewIds.lockscreen_music_control_text).startAnimation(fade);
    }
}
