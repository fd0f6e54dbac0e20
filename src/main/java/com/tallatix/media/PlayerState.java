/*
 * Immutable snapshot: all three fields are final and set only by the constructor, so holders can
 * share one instance without it changing.
 */
package com.tallatix.media;

/**
 * Playback state of the active media session as MediaManager hands it on: the
 * android.media.session.PlaybackState state number (3 = playing) and whether the player can skip
 * back and forward.
 */
public class PlayerState {
    /**
     * Stored as given; no range check is made on the state number.
     */
    private final int state;
    private final boolean canSkipPrevious;
    private final boolean canSkipNext;

    public PlayerState(int state, boolean canSkipPrevious, boolean canSkipNext) {
        this.state = state;
        this.canSkipPrevious = canSkipPrevious;
        this.canSkipNext = canSkipNext;
    }

    public int getState() {
        return state;
    }

    public boolean canSkipPrevious() {
        return canSkipPrevious;
    }

    public boolean canSkipNext() {
        return canSkipNext;
    }
}
