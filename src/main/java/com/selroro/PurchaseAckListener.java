/*
 * Callback that only logs "success"; it ignores the result passed in and the stored activity.
 */
package com.selroro;

import android.util.Log;

class PurchaseAckListener implements com.android.billingclient.api.c_2 {
    PurchaseAckListener(Main activity) {
        super();
        this.activity = activity;
    }

    final Main activity;

    @Override
    public void a(final com.android.billingclient.api.l billingResult) {
        Log.e("===ACK ", "success");
    }
}
