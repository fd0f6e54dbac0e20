/*
 * Media control strip showing the current track's title and artist with play/pause, next and
 * previous buttons, fed by the static MediaManager. The constructor registers a
 * MusicControlListener, fills the text from the current metadata and sets the play icon and skip
 * buttons from the playback state. Within this class, those controls are set only in the
 * constructor, while track changes come through updateTrack. Attaching to a window registers the
 * listener again and detaching removes it.
 */
package com.tallatix.lockscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.session.PlaybackState;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.DrawableIds;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.media.MediaListener;
import com.tallatix.media.MediaManager;
import com.tallatix.media.PlayerState;
import com.tallatix.media.TrackInfo;

@SuppressLint("NewApi")
public class LockscreenMusicControlView extends LinearLayout {
    static final String TAG = LockscreenMusicControlView.class.getName();
    /**
     * Last track written to the views and compared in updateTrack; null until the first update.
     */
    private TrackInfo currentTrack;
    private MediaListener mediaCallback;

    public LockscreenMusicControlView(Context context) {
	this(context, null);
    }

    public LockscreenMusicControlView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public LockscreenMusicControlView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	setOrientation(HORIZONTAL);
	setGravity(Gravity.CENTER_VERTICAL);
	LayoutInflater.from(context).inflate(LayoutIds.view_lockscreen_music_control, this, true);
	mediaCallback = new MusicControlListener(this);
	MediaManager.addListener(mediaCallback);
	TrackInfo metadata = MediaManager.getMetadata();
	// With no metadata, the title and artist keep the text from the inflated layout.
	if (metadata != null) {
	    setArtist(metadata.getArtist());
	    setTitle(metadata.getTitle());
	}

	// The state is used without a null check, so MediaManager.getPlaybackState must return an
	// object here.
	PlayerState state = MediaManager.getPlaybackState();
	// The playing state shows the pause icon. Any other state shows the play icon.
	if (state.getState() == PlaybackState.STATE_PLAYING)
	    ((ImageView) findViewById(ViewIds.view_lockscreen_music_control_play_icon)).setImageResource(DrawableIds.ic_media_pause);
	else
	    ((ImageView) findViewById(ViewIds.view_lockscreen_music_control_play_icon)).setImageResource(DrawableIds.ic_media_play);
	// A skip button the player cannot perform is GONE and takes no room; the same rule applies to
	// previous below.
	if (state.canSkipNext())
	    findViewById(ViewIds.view_lockscreen_music_control_next).setVisibility(View.VISIBLE);
	else
	    findViewById(ViewIds.view_lockscreen_music_control_next).setVisibility(View.GONE);
	if (state.canSkipPrevious())
	    findViewById(ViewIds.view_lockscreen_music_control_previous).setVisibility(View.VISIBLE);
	else
	    findViewById(ViewIds.view_lockscreen_music_control_previous).setVisibility(View.GONE);

	findViewById(ViewIds.view_lockscreen_music_control_next).setOnClickListener(new MediaNextClickListener(this));
	findViewById(ViewIds.view_lockscreen_music_control_previous).setOnClickListener(new PreviousTrackClickListener(this));
	findViewById(ViewIds.view_lockscreen_music_control_play).setOnClickListener(new PlayPauseClickListener(this));
    }

    /**
     * A track equal to the current one is ignored. When locked, the text fades out over 200 ms and
     * the new track, together with a 200 ms fade-in, goes to TrackInfoAnimationListener. Otherwise
     * the text is written directly, and a null track blanks both fields.
     */
    final void updateTrack(TrackInfo track) {
	if (currentTrack == null || !currentTrack.equals(track)) {
	    if (LockscreenManager.isLocked()) {
		final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(200);
		final AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(200);
		fadeOutAnimation.setAnimationListener(new TrackInfoAnimationListener(this, track, fadeInAnimation));
		findViewById(ViewIds.lockscreen_music_control_text).startAnimation(fadeOutAnimation);
	    } else {
		if (track != null) {
		    setArtist(track.getArtist());
		    setTitle(track.getTitle());
		} else {
		    setArtist("");
		    setTitle("");
		}
	    }
	    // Updated at once in both branches, so the same track arriving again during the fade is
	    // skipped.
	    currentTrack = track;
	}
    }

    final void setTitle(String title) {
	((TextView) findViewById(ViewIds.lockscreen_music_control_title)).setText(title);

    }

    final void setArtist(String artist) {
	((TextView) findViewById(ViewIds.lockscreen_music_control_artist)).setText(artist);
    }

    @Override
    protected void onAttachedToWindow() {
	super.onAttachedToWindow();
	// Registered once again after a detach; the remove keeps it to one registration.
	MediaManager.removeListener(mediaCallback);
	MediaManager.addListener(mediaCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
	super.onDetachedFromWindow();
	// Removing on detach keeps a view that has left the window from getting media updates.
	MediaManager.removeListener(mediaCallback);
    }
}
