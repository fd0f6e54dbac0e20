/*
 * When the floating button is clicked, it builds a test notification for the fragment's package
 * and hands it to the background service's handler. It then dismisses the tip bar that the
 * fragment showed under its class name.
 */
package com.tallatix.specific;

import android.view.View;

import com.tallatix.BackgroundService;
import com.tallatix.NotificationInfo;
import com.tallatix.model.TestNotificationFactory;
import com.tallatix.util.InfoBarHelper;

class FloatingButtonClickListener implements View.OnClickListener {
    private final SpecificPreferenceFragment fragment;

    FloatingButtonClickListener(SpecificPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NotificationInfo notif = TestNotificationFactory.createTestNotification(fragment.context, fragment.packageName);
        BackgroundService.getInstance().getHandler().dispatch(fragment.context, notif);
        InfoBarHelper.dismiss(fragment, SpecificPreferenceFragment.class.getName());
    }
}
