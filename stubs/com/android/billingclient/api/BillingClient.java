// Stand-in for the Play billing library (a billing service, not rebuilt here), under the names the app uses.
// The client connects at once and lists the products asked for; every purchase flow answers
// "cancelled" (unpaid). Only a test's own call to completePurchase makes it answer a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    static final int OK = 0;
    static final int USER_CANCELED = 1;

    private final n purchasesListener;

    public BillingClient(Context context, n purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public void startConnection(h listener) {
        // Answers before startConnection returns; the library answers later, once it has bound to
        // Play.
        listener.a(new l(OK));
    }

    /** Lists the products asked for. */
    public void d(r params, s listener) {
        List<p> details = new ArrayList<>();
        // Every id asked for gets details; the library leaves out ids that Play doesn't know.
        for (String productId : params.productIds) {
            details.add(new p(productId));
        }
        listener.a(new l(OK), details);
    }

    /** Opens the purchase flow, which is never paid here. */
    public l b(Activity activity, j params) {
        l result = new l(USER_CANCELED);
        purchasesListener.a(result, null);
        return result;
    }

    /** For a test only: answers as if the user had bought the product. */
    public m completePurchase(String productId) {
        List<m> purchases = new ArrayList<>();
        purchases.add(new m(productId));
        purchasesListener.a(new l(OK), purchases);
        return purchases.get(0);
    }

    public void acknowledgePurchase(m purchase, c_2 listener) {
        purchase.acknowledged = true;
        listener.a(new l(OK));
    }
}
