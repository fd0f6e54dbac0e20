// Stand-in for the app-store licence server: every check is refused.
package com.tallatix.billing;

import android.app.Activity;
import android.content.Context;

import com.tallatix.util.Logger;

public class LicenseChecker {
    private static final String TAG = LicenseChecker.class.getName();

    /** The last answer of the licence server (cached, so it can be read from any thread). */
    private static volatile boolean licensed;

    public static boolean isLicensed(Context context) {
        return licensed;
    }

    /** Asks the licence server, which refuses. */
    public static void checkLicense(Activity activity) {
        licensed = false;
        Logger.logInfo(TAG, "Licence check refused");
    }
}
