// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// m: one purchase.
package com.android.billingclient.api;

public class m {
    final String productId;
    boolean acknowledged;

    m(String productId) {
        this.productId = productId;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
