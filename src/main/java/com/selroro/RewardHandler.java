package com.selroro;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Callback of the rewarded video: the reward grants unlimited use, a close before it only warns.
 */
class RewardHandler extends RewardedAdCallback {
    final Main main;
    boolean rewarded = false;

    RewardHandler(Main main) {
        this.main = main;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdCallback
    public void onUserEarnedReward(RewardItem rewardItem) {
        this.rewarded = true;
        new Handler(Looper.getMainLooper()).post(new RewardToastRunnable(this));
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdCallback
    public void onRewardedAdClosed() {
        if (!this.rewarded) {
            new Handler(Looper.getMainLooper()).post(new AdCloseWarningRunnable(this.main));
        }
    }
}
