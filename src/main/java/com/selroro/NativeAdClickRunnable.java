/*
 * Delayed follow-up to a native ad click: it reports the click with country, device ID, package
 * name and the native type tag, then hides the ad placeholder.
 */
package com.selroro;

import android.view.View;

import java.net.URLEncoder;

class NativeAdClickRunnable implements Runnable {
    final NativeAdListener listener;

    NativeAdClickRunnable(NativeAdListener nativeAdListener) {
        this.listener = nativeAdListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppUtils.sendGetRequest(String.format("https://clicks.example/mail/clickStats/trackClick.php?country=%s&deviceId=%s&appName=%s&adsType=%s", URLEncoder.encode(AppUtils.getCountryCode(this.listener.main)), URLEncoder.encode(AppUtils.getDeviceId(this.listener.main)), URLEncoder.encode(this.listener.main.getPackageName()), URLEncoder.encode("selroro_native")));
        // The placeholder is looked up in the view given to NativeAdListener, not in Main's
        // content view.
        this.listener.view.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}
