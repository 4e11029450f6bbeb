// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// i: builds j from the product details (b).
package com.android.billingclient.api;

public class i {
    private p product;

    public i b(p product) {
        this.product = product;
        return this;
    }

    public j a() {
        return new j(product);
    }
}
