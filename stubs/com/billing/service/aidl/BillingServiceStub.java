// Stand-in for the app-store billing service's AIDL stub: wraps the bound binder; no billing call goes through it.
package com.billing.service.aidl;

import android.os.IBinder;

public class BillingServiceStub {
    private final IBinder binder;

    private BillingServiceStub(IBinder binder) {
        this.binder = binder;
    }

    public static BillingServiceStub asInterface(IBinder binder) {
        // Unlike a generated AIDL asInterface, the returned object forwards no calls to the
        // binder.
        return binder == null ? null : new BillingServiceStub(binder);
    }
}
