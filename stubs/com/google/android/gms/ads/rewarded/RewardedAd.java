// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): nothing ever fills.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    public RewardedAd(Context context, String adUnitId) {}

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        // Always posts a failure; the real SDK may load an ad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onRewardedAdFailedToLoad(LoadAdError.noFill()));
    }

    public boolean isLoaded() { return false; }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show(Activity activity, RewardedAdCallback callback) {}
}
