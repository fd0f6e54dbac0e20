/*
 * Handles the floating button on the lockscreen settings screen. It always dismisses that screen's
 * info bar, and then may broadcast action_test_lockscreen.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tallatix.AppUtils;
import com.tallatix.billing.LicenseChecker;
import com.tallatix.util.InfoBarHelper;

class TestLockscreenClickListener implements View.OnClickListener {

    final LockscreenPreferenceFragment fragment;

    TestLockscreenClickListener(LockscreenPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InfoBarHelper.dismiss(fragment, LockscreenPreferenceFragment.class.getName());

        // The broadcast goes out only when AppUtils.isBeta is true, or the billing mode is 1, or
        // the billing mode is 2 and LicenseChecker reports a license. Otherwise the click only
        // dismisses the info bar.
        if (AppUtils.isBeta(fragment.context) ||
                AppUtils.getBillingMode(fragment.context) == 1 ||
                (AppUtils.getBillingMode(fragment.context) == 2 && LicenseChecker.isLicensed((Context) fragment.context))) {
            Intent intent = new Intent("action_test_lockscreen");
            fragment.context.sendBroadcast(intent);
        }
    }
}
