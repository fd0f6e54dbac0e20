/*
 * Calls updateWallpaperSettings when the wallpaper checkbox value changes. The new value is
 * ignored, because the update reads the stored preference.
 */
package com.tallatix.lockscreen;

import com.tallatix.preference.ValueCallback;

class WallpaperPreferenceListener implements ValueCallback {

    final LockscreenPreferenceFragment fragment;

    WallpaperPreferenceListener(LockscreenPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(Object value) {
        fragment.updateWallpaperSettings();
    }
}
