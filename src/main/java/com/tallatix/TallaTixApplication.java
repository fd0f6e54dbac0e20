/*
 * Initializes Crashlytics through Fabric at application start, skipping it when Fabric is already
 * set up, as BackgroundService also checks.
 */
package com.tallatix;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

import android.app.Application;

public class TallaTixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the kit if not already done
        if (!Fabric.isInitialized())
            Fabric.with(this, new Crashlytics());
    }
}
