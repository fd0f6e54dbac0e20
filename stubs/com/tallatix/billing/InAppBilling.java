// Stand-in for the app-store in-app billing service: the store answers unpaid; only a test's setPaidForTests(true) makes it answer paid.
package com.tallatix.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tallatix.AppUtils;
import com.tallatix.util.Logger;

public class InAppBilling {
    private static final String TAG = InAppBilling.class.getName();

    /** What the store says about the pro item. Nothing in the app sets it; only tests do. */
    private static boolean paid;

    /** For tests only: the store then answers that pro is owned and lets a purchase go through. */
    public static void setPaidForTests(boolean storePaid) {
        paid = storePaid;
    }

    /** Asks the store whether pro is owned; the answer comes later on the main thread. */
    public static void setup(Context context, final ProCheckListener listener) {
        final boolean owned = paid;
        Logger.logDebug(TAG, "Store ownership query: " + owned);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onProResult(owned);
            }
        });
    }

    /** Starts the purchase; without a payment the store reports an error. */
    public static void purchasePro(Activity activity, final PurchaseListener listener) {
        final boolean success = paid;
        Logger.logDebug(TAG, "Purchase of pro: " + (success ? "paid" : "not paid"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onPurchased();
                } else {
                    listener.onError();
                }
            }
        });
    }

    /** Consumes the pro purchase (debug menu): the store no longer counts pro as owned. */
    public static void consumePurchase(Context context) {
        paid = false;
        Logger.logDebug(TAG, "Pro purchase consumed");
    }

    /** No store screen is ever started, so no result is the store's. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** The stored purchase flag that ProStatusListener and PurchaseCallback write. */
    public static boolean isPro(Context context) {
        return AppUtils.getPreferences(context).getBoolean("pro", false);
    }
}
