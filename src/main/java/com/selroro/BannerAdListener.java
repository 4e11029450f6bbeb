/*
 * Banner ad callbacks for Main. Most events are only logged; a load failure hides adView so no
 * empty slot stays on screen. Opening the ad stores the open time in preferences and then
 * schedules BannerClickTracker. The Main is exposed as activity so that the tracker can reach the
 * views and the context.
 */
package com.selroro;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class BannerAdListener extends AdListener {
    final Main activity;

    BannerAdListener(Main main) {
        this.activity = main;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        Log.e("admm", "onAdClicked");
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        Log.e("admm", "onAdClosed");
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.findViewById(R.id.adView).setVisibility(View.GONE);
        Log.e("admm", "onAdFailedToLoad");
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLeftApplication() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        Log.e("admm", "onAdLoaded");
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        Log.e("admm", "onAdOpened");
        // Stores the open time as epoch milliseconds, using CLICK_BANNER_AT as both the file and
        // the key.
        AppUtils.putLong2(this.activity, "CLICK_BANNER_AT", "CLICK_BANNER_AT", System.currentTimeMillis());
        // Hide the banner and report the click a second after it opens
        new Handler().postDelayed(new BannerClickTracker(this), 1000L);
    }
}
