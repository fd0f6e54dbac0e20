/*
 * Forwards the app selector's selection callback to the fragment, which then recomputes the camera
 * selector's summary from the stored choice.
 */
package com.tallatix.lockscreen;

import com.tallatix.preference.SelectionCallback;

class CameraPreferenceListener implements SelectionCallback {

    final LockscreenPreferenceFragment fragment;

    CameraPreferenceListener(LockscreenPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected() {
        fragment.applyLiteRestrictions();
    }
}
