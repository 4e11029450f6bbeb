/*
 * Handles purchase updates. When the result code from a() is 0 and at least one purchase arrives,
 * it acknowledges the first one, stores HAS_PAID as true and hides ads; otherwise it shows a retry
 * toast.
 */
package com.selroro;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

class PurchaseUpdateListener implements com.android.billingclient.api.n {
    final Main activity;

    PurchaseUpdateListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.billingclient.api.l billingResult, List<com.android.billingclient.api.m> list) {
        Log.e("==onPurchasesUpdated", "" + billingResult.a());
        // A code of 0 with a null or empty list also falls through to the error toast.
        if (billingResult.a() == 0 && list != null && list.size() > 0) {
            Main.acknowledgePurchase(activity, list.get(0));
            AppUtils.putBoolean2(activity,
                    "HAS_PAID",
                    "HAS_PAID",
                    true);
            activity.hideAdsIfPaid();
        } else {
            Toast.makeText(activity, "Can't process purchase, please retry or contact support to help!", Toast.LENGTH_SHORT).show();
        }
    }
}
