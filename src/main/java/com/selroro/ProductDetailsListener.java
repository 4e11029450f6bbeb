/*
 * Handles the product query reply. On a null or empty list it logs and stops; otherwise it builds
 * parameters from the first entry and passes them with the activity to billingClient.b.
 */
package com.selroro;

import android.util.Log;

import java.util.List;

class ProductDetailsListener implements com.android.billingclient.api.s {
    final BillingSetupListener parent;

    ProductDetailsListener(final BillingSetupListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void a(com.android.billingclient.api.l billingResult, List<com.android.billingclient.api.p> productDetailsList) {
        if (productDetailsList == null || productDetailsList.size() == 0) {
            Log.e("==wow", "no prod to purchase");
            return;
        }

        com.android.billingclient.api.i v = com.android.billingclient.api.j.e();
        // Only the first entry is used; the query asked for a single product id.
        v.b(productDetailsList.get(0));
        com.android.billingclient.api.j m = v.a();
        parent.activity.billingClient.b(parent.activity, m);
    }
}
