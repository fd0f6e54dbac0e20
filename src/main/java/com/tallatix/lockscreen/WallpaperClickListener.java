/*
 * Opens the Crop library's image picker from the hosting activity. The fragment's onActivityResult
 * handles Crop.REQUEST_PICK results.
 */
package com.tallatix.lockscreen;

import android.preference.Preference;

import com.soundcloud.android.crop.Crop;

class WallpaperClickListener implements Preference.OnPreferenceClickListener {

    final LockscreenPreferenceFragment fragment;

    WallpaperClickListener(LockscreenPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Crop.pickImage(fragment.getActivity());
        return true;
    }
}
