package com.tallatix;

import a.a.a.a.f;

import android.app.Application;

/**
 * Application entry point. It runs the same guarded kit setup as BackgroundService.onCreate.
 */
public class TallaTixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the kit if not already done
        if (!f.i())
            f.a(this, new com.b.a.a_2());
    }
}
