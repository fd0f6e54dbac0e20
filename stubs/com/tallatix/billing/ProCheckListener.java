// Stand-in for the in-app billing library's ownership callback (answer to InAppBilling.setup).
package com.tallatix.billing;

public interface ProCheckListener {
    void onProResult(boolean paid);

    void onNotPro();
}
