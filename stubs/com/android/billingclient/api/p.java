// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// p: the details of one product.
package com.android.billingclient.api;

public class p {
    final String productId;

    p(String productId) {
        this.productId = productId;
    }
}
