/*
 * Receives the result of a pro check and stores it in the "pro" preference. When paid, it shows
 * the history page and rebuilds the drawer with a new DrawerSetupTask. onNotPro does nothing.
 */
package com.tallatix;

import com.tallatix.billing.ProCheckListener;
import com.tallatix.preference.PreferenceUtils;

class ProStatusListener implements ProCheckListener {

    private final MainActivity activity;
    ProStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProResult(boolean paid) {
        PreferenceUtils.setBoolean(activity.context, "pro", paid);
        if (paid) {
            activity.showPage("history", true);
            new DrawerSetupTask(activity).execute();
        }
    }

    @Override
    public void onNotPro() {
        // ignore
    }
}
