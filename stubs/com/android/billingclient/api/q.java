// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// q: builds r from a product list (b) and a product type (c).
package com.android.billingclient.api;

import java.util.List;

public class q {
    private List<String> productIds;

    public q b(List<String> productIds) {
        this.productIds = productIds;
        return this;
    }

    /** Only in-app products are sold here. */
    public q c(String type) {
        // The type is dropped here, while the library keeps it in the query.
        return this;
    }

    public r a() {
        return new r(productIds);
    }
}
