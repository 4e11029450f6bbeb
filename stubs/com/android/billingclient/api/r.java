// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// r: which products to ask about; c() starts its builder q.
package com.android.billingclient.api;

import java.util.List;

public class r {
    final List<String> productIds;

    r(List<String> productIds) {
        this.productIds = productIds;
    }

    public static q c() {
        return new q();
    }
}
