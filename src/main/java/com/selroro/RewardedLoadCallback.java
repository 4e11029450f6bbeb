/*
 * Load callback for a rewarded ad whose success and failure handlers are both empty, so the load
 * outcome is neither stored nor reported; the Main reference is unused here.
 */
package com.selroro;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoadCallback extends RewardedAdLoadCallback {
    final Main main;

    RewardedLoadCallback(Main main) {
        this.main = main;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public void onRewardedAdLoaded() {
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
    }
}
