/*
 * Native ad callbacks. Each click increments Main.nativeAdClicks, stores the time, and after one
 * second runs NativeAdClickRunnable to report the click and hide the placeholder. Load failures
 * are logged with domain, code and message, and successful loads change nothing.
 */
package com.selroro;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NativeAdListener extends AdListener {
    final Main main;
    final View view;

    NativeAdListener(Main main, View view) {
        this.main = main;
        this.view = view;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        super.onAdClicked();
        this.main.nativeAdClicks++;
        AppUtils.putLong2(this.main, "LAST_CLICK_NATIVE_ADS", "LAST_CLICK_NATIVE_ADS", System.currentTimeMillis());
        new Handler().postDelayed(new NativeAdClickRunnable(this), 1000L);
        // Repeated clicks trigger a warning
        if (this.main.nativeAdClicks > 1) {
            Main.warnAdClicks(this.main);
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("errorNativeAdload", String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
    }
}
