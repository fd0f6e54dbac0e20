package com.tallatix.specific;

import android.view.View;

import com.tallatix.EventDispatcher;
import com.tallatix.Notification2;
import com.tallatix.notification.TestNotifications;
import com.tallatix.util.TipHelper;

/**
 * Sends a test notification attributed to this package through the event dispatcher. This lets the
 * per-package settings be previewed.
 */
class FloatingButtonClickListener implements View.OnClickListener {
    private final SpecificPreferenceFragment fragment;

    FloatingButtonClickListener(SpecificPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Notification2 notif = TestNotifications.createTestNotification(fragment.context, fragment.packageName);
        EventDispatcher.getInstance().dispatch(fragment.context, notif);
        TipHelper.showTip(fragment, SpecificPreferenceFragment.class.getName());
    }
}
