/*
 * Grants the reward after a completed Unity ad: it shows a long toast and stores an expiry time in
 * UNLIMITED_7DAYS. The value 172800000 ms is 48 hours, matching the two days in the toast; any
 * failure is only printed.
 */
package com.selroro;

import android.widget.Toast;

class RewardGrantRunnable implements Runnable {
    final UnityAdsListener listener;

    RewardGrantRunnable(UnityAdsListener unityAdsListener) {
        this.listener = unityAdsListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Toast.makeText(this.listener.main, "Rewarded, 2 days unlimited usage!", 1).show();
            AppUtils.putLong2(this.listener.main, "UNLIMITED_7DAYS", "UNLIMITED_7DAYS", System.currentTimeMillis() + 172800000);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
