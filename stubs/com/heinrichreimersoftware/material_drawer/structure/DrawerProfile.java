// Stand-in for the material-drawer library (a fork, not served by Maven Central): the profile shown at the top of the drawer.
package com.heinrichreimersoftware.material_drawer.structure;

import android.graphics.drawable.Drawable;

public class DrawerProfile {
    private Drawable avatar;
    private Drawable avatarBackground;
    private Drawable background;
    private String name;
    private String description;
    private OnProfileClickListener onProfileClickListener;

    public DrawerProfile setAvatar(Drawable avatar) {
        this.avatar = avatar;
        return this;
    }

    public DrawerProfile setAvatarBackground(Drawable avatarBackground) {
        this.avatarBackground = avatarBackground;
        return this;
    }

    public DrawerProfile setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public DrawerProfile setName(String name) {
        this.name = name;
        return this;
    }

    public DrawerProfile setDescription(String description) {
        this.description = description;
        return this;
    }

    public DrawerProfile setOnProfileClickListener(OnProfileClickListener listener) {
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

    public OnProfileClickListener getOnProfileClickListener() {
        return onProfileClickListener;
    }

    public interface OnProfileClickListener {
        void onClick(DrawerProfile profile);

        void onLongClick(DrawerProfile profile);
    }
}
