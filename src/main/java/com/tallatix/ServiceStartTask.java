/*
 * Runnable that shows the lockscreen when the service may start. The pref_service_enabled
 * preference (default true) must be on, no SIM PIN or PUK may be pending, and the build must pass
 * the beta or billing check.
 */
package com.tallatix;

import android.content.Context;

import com.tallatix.billing.LicenseChecker;
import com.tallatix.lockscreen.LockscreenManager;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.SimStateHelper;

class ServiceStartTask implements Runnable {

    final BackgroundService service;

    ServiceStartTask(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        boolean enabled = PreferenceUtils.getBooleanOrDefault(service.context, "pref_service_enabled", true);

        // Nothing is shown while the service is disabled or while the SIM still needs a PIN or
        // PUK.
        if (!enabled || SimStateHelper.isSimPinOrPukRequired(service.context)) {
            return;
        }

        // Beta builds and billing mode 1 qualify outright, and mode 2 also needs LicenseChecker to
        // report a license. A build that is not beta and has any other mode shows nothing.
        if (AppUtils.isBeta(service.context) || AppUtils.getBillingMode(service.context) == 1 ||
                (AppUtils.getBillingMode(service.context) == 2 &&
                        LicenseChecker.isLicensed((Context) service.context))) {
            if (service.context != null) {
                LockscreenManager.show(service.context);
            }
        }
    }
}
