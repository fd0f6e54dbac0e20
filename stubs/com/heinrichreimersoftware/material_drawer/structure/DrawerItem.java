// Stand-in for the material-drawer library (a fork, not served by Maven Central): one drawer entry (icon, text, tag, selection).
package com.heinrichreimersoftware.material_drawer.structure;

import android.graphics.drawable.Drawable;

public class DrawerItem {
    private final String tag;
    private Drawable image;
    private String textPrimary;
    private OnItemClickListener onItemClickListener;
    private boolean selected;

    public DrawerItem(String tag) {
        this.tag = tag;
    }

    public DrawerItem setImage(Drawable image) {
        this.image = image;
        return this;
    }

    public DrawerItem setTextPrimary(String textPrimary) {
        this.textPrimary = textPrimary;
        return this;
    }

    public DrawerItem setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public DrawerItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /** The tag given at construction. */
    public String getTag() {
        return tag;
    }

    public boolean isDivider() {
        return false;
    }

    public Drawable getImage() {
        return image;
    }

    public String getTextPrimary() {
        return textPrimary;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public boolean isSelected() {
        return selected;
    }

    public interface OnItemClickListener {
        void onClick(DrawerItem item, int position);
    }
}
