/*
 * Events the shortcut panel reports: a press with its package name, a release, and a long press
 * with index and icon.
 */
package com.tallatix.view;

import android.widget.ImageView;

public interface ShortcutPanelCallback {
    public void onShortcutPressed(String packageName);
    public void onShortcutsReleased();
    public void onShortcutLongPressed(int index, ImageView view);
}
