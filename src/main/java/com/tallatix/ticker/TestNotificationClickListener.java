/*
 * Handles clicks on the test button in the settings screen: it hides that screen's info bar, then
 * broadcasts a request for a test notification.
 */
package com.tallatix.ticker;

import android.content.Intent;
import android.view.View;

import com.tallatix.util.InfoBarHelper;

class TestNotificationClickListener implements View.OnClickListener {
    final TickerPreferenceFragment tickerPreferenceFragment;

    TestNotificationClickListener(TickerPreferenceFragment fragment) {
        tickerPreferenceFragment = fragment;
    }

    public void onClick(View view) {
        // Uses the same key, the fragment's class name, as the info bar that the fragment shows in
        // onStart.
        InfoBarHelper.dismiss(tickerPreferenceFragment, TickerPreferenceFragment.class.getName());
        Intent intent = new Intent("action_handle_test_notification");
        tickerPreferenceFragment.context.sendBroadcast(intent);

    }
}
