// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// j: what a purchase flow sells; e() starts its builder i.
package com.android.billingclient.api;

public class j {
    final p product;

    j(p product) {
        this.product = product;
    }

    public static i e() {
        return new i();
    }
}
