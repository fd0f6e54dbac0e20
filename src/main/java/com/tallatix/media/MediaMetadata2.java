package com.tallatix.media;

import android.graphics.Bitmap;

public class MediaMetadata2 {
    private String artist;
    private String title;
    private Bitmap artwork;

    public MediaMetadata2(String artist, String title, Bitmap artwork) {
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

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof MediaMetadata2) {
            MediaMetadata2 other = (MediaMetadata2) obj;
            if (other.artist != null && other.artist.equals(this.artist)) {
                if (other.title != null && other.title.equals(this.title)) {
                    return true;
                }
            }
        }
        return false;
    }
}
