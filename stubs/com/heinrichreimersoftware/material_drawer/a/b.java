// Stand-in for the material-drawer library (a fork, not served by Maven Central): one drawer entry (icon, text, tag, selection).
package com.heinrichreimersoftware.material_drawer.a;

import android.graphics.drawable.Drawable;

public class b {
    private final String tag;
    private Drawable image;
    private String textPrimary;
    private c onItemClickListener;
    private boolean selected;

    public b(String tag) {
        this.tag = tag;
    }

    /** setImage */
    public b a(Drawable image) {
        this.image = image;
        return this;
    }

    /** setTextPrimary */
    public b a(String textPrimary) {
        this.textPrimary = textPrimary;
        return this;
    }

    /** setOnItemClickListener */
    public b a(c listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /** setSelected */
    public b b(boolean selected) {
        this.selected = selected;
        return this;
    }

    /** The tag given at construction. */
    public String l() {
        return tag;
    }

    /** isDivider */
    public boolean m() {
        return false;
    }

    public Drawable getImage() {
        return image;
    }

    public String getTextPrimary() {
        return textPrimary;
    }

    public c getOnItemClickListener() {
        return onItemClickListener;
    }

    public boolean isSelected() {
        return selected;
    }
}
