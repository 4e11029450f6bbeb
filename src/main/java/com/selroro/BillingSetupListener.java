/*
 * When callback a is invoked, it asks the activity's billingClient, through d, about the single
 * in-app product "no_ads_no_limit" and passes the reply to a ProductDetailsListener. Callback b
 * does nothing.
 */
package com.selroro;

import java.util.ArrayList;

class BillingSetupListener implements com.android.billingclient.api.h {
    final Main activity;

    BillingSetupListener(final Main init) {
        super();
        this.activity = init;
    }

    @Override
    public void a(com.android.billingclient.api.l billingResult) {
        ArrayList<String> productsList = new ArrayList<>();
        productsList.add("no_ads_no_limit");
        com.android.billingclient.api.q productParams = com.android.billingclient.api.r.c();
        productParams.b(productsList);
        productParams.c("inapp");

        // The new listener keeps this object so it can reach the activity and its billingClient
        // later.
        activity.billingClient.d(productParams.a(), new ProductDetailsListener(BillingSetupListener.this));

    }

    @Override
    public void b() {
    }

}
