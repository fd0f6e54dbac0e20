/*
 * Track metadata holder whose identity, for equals, is the artist and title strings alone.
 */
package com.tallatix.media;

import android.graphics.Bitmap;

public class TrackInfo {
    /**
     * There are no setters, so these fields keep their constructor values.
     */
    private String artist;
    private String title;
    private Bitmap artwork;

    public TrackInfo(String artist, String title, Bitmap artwork) {
        this.artist = artist;
        this.title = title;
        this.artwork = artwork;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getArtwork() {
        return artwork;
    }

    @Override
    public String toString() {
        // Shown as "artist - title"; a null field prints as "null".
        return artist + " - " + title;
    }

    /**
     * Artwork is ignored, so a track with new artwork still equals the old one. A null artist or
     * title on the other object makes the result false, even when this object's field is null too.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof TrackInfo) {
            TrackInfo other = (TrackInfo) obj;
            if (other.artist != null && other.artist.equals(this.artist)) {
                if (other.title != null && other.title.equals(this.title)) {
                    return true;
                }
            }
        }
        return false;
    }
}
