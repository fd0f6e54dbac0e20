// Stand-in for the material-drawer library (a fork, not served by Maven Central): the profile shown at the top of the drawer.
package com.heinrichreimersoftware.material_drawer.a;

import android.graphics.drawable.Drawable;

public class d {
    private Drawable avatar;
    private Drawable avatarBackground;
    private Drawable background;
    private String name;
    private String description;
    private e onProfileClickListener;

    /** setAvatar */
    public d a(Drawable avatar) {
        this.avatar = avatar;
        return this;
    }

    /** setAvatarBackground */
    public d b(Drawable avatarBackground) {
        this.avatarBackground = avatarBackground;
        return this;
    }

    /** setBackground */
    public d c(Drawable background) {
        this.background = background;
        return this;
    }

    /** setName */
    public d a(String name) {
        this.name = name;
        return this;
    }

    /** setDescription */
    public d b(String description) {
        this.description = description;
        return this;
    }

    /** setOnProfileClickListener */
    public d a(e listener) {
        this.onProfileClickListener = listener;
        return this;
    }

    public Drawable getAvatar() {
        return avatar;
    }

    public Drawable getAvatarBackground() {
        return avatarBackground;
    }

    public Drawable getBackground() {
        return background;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public e getOnProfileClickListener() {
        return onProfileClickListener;
    }
}
