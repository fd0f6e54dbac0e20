/*
 * Keeps MainActivity.billingService in step with the billing service binding: it is set to the
 * AIDL interface on connect and back to null on disconnect, so code that uses it must check for
 * null.
 */
package com.tallatix;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.billing.service.aidl.BillingServiceStub;

class MainServiceConnection implements ServiceConnection {
    final MainActivity activity;

    MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.billingService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.billingService = BillingServiceStub.asInterface(service);
    }
}
