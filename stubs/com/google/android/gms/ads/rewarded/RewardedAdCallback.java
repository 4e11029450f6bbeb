// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): nothing ever fills.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onUserEarnedReward(RewardItem reward) {}
    public void onRewardedAdClosed() {}
}
