/*
 * Delayed follow-up to a banner open: it hides the banner view, then reports the click with
 * country, device ID, package name and an ad type tag as query parameters.
 */
package com.selroro;

import android.view.View;

import java.net.URLEncoder;

class BannerClickTracker implements Runnable {
    final BannerAdListener listener;

    BannerClickTracker(BannerAdListener bannerAdListener) {
        this.listener = bannerAdListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.activity.findViewById(R.id.adView).setVisibility(View.GONE);
        // Each value is URL-encoded separately with the platform default charset, so characters
        // such as & or spaces cannot break the query string.
        AppUtils.sendGetRequest(String.format("https://clicks.example/mail/clickStats/trackClick.php?country=%s&deviceId=%s&appName=%s&adsType=%s", URLEncoder.encode(AppUtils.getCountryCode(this.listener.activity)), URLEncoder.encode(AppUtils.getDeviceId(this.listener.activity)), URLEncoder.encode(this.listener.activity.getPackageName()), URLEncoder.encode("selroro_banner")));
    }
}
