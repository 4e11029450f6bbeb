// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// q: builds r from a product list (b) and a product type (c).
package com.android.billingclient.api;

import java.util.List;

public class q {
    private List<String> productIds;
    private String type;

    public q b(List<String> productIds) {
        this.productIds = productIds;
        return this;
    }

    public q c(String type) {
        this.type = type;
        return this;
    }

    public r a() {
        return new r(productIds, type);
    }
}
