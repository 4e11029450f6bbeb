/*
 * Interstitial ad callbacks for Main. Each click bumps main.interstitialClicks, stores the click
 * time and reports the click. Closing the ad resets the counter and loads the next ad into the
 * shared static Main.interstitialAd.
 */
package com.selroro;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.net.URLEncoder;

class InterstitialAdListener extends AdListener {
    final Main main;

    InterstitialAdListener(Main main) {
        this.main = main;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        this.main.interstitialClicks = 0;
        Main.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        super.onAdClicked();
        Log.e("adm", "intres clicked");
        this.main.interstitialClicks++;
        AppUtils.putLong2(this.main, "LAST_CLICK_INTER_ADS", "LAST_CLICK_INTER_ADS", System.currentTimeMillis());
        AppUtils.sendGetRequest(String.format("https://clicks.example/mail/clickStats/trackClick.php?country=%s&deviceId=%s&appName=%s&adsType=%s", URLEncoder.encode(AppUtils.getCountryCode(this.main)), URLEncoder.encode(AppUtils.getDeviceId(this.main)), URLEncoder.encode(this.main.getPackageName()), URLEncoder.encode("selroro_inter")));
        // The counter restarts at 0 after each close, so the first click makes it 1 and the second
        // makes it 2, the first value that raises the warning.
        if (this.main.interstitialClicks > 1) {
            Main.warnAdClicks(this.main);
        }
    }
}
