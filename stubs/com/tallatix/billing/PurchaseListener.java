// Stand-in for the in-app billing library's purchase callback (outcome of InAppBilling.purchasePro).
package com.tallatix.billing;

public interface PurchaseListener {
    void onPurchased();

    void onError();

    void onCancelled();
}
