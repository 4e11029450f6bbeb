/*
 * Unity Ads callbacks for Main. Errors, start, ready and finish are logged, and a completed ad
 * grants a reward only if main.isRewardShowing is set. The grant runs half a second later on the
 * main looper through RewardGrantRunnable, so the toast and the preference write happen on the UI
 * thread.
 */
package com.selroro;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

class UnityAdsListener implements IUnityAdsListener {
    final Main main;

    @Override // com.unity3d.ads.IUnityAdsListener
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String str) {
        Log.e("unity", str);
    }

    @Override // com.unity3d.ads.IUnityAdsListener
    public void onUnityAdsStart(String str) {
        Log.e("unity", "onUnityAdsStart");
    }

    /**
     * The QuitYesListener argument is accepted but not stored.
     */
    UnityAdsListener(Main main, QuitYesListener quitYesListener) {
        this.main = main;
    }

    @Override // com.unity3d.ads.IUnityAdsListener
    public void onUnityAdsReady(String str) {
        Log.e("unity", "onUnityAdsReady");
    }

    @Override // com.unity3d.ads.IUnityAdsListener
    public void onUnityAdsFinish(String str, UnityAds.FinishState finishState) {
        Log.e("unity", "onUnityAdsFinish");
        // Only a COMPLETED finish can grant the reward; skipped and errored ads grant nothing.
        if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
            if (this.main.isRewardShowing) {
                new Handler(Looper.getMainLooper()).postDelayed(new RewardGrantRunnable(this), 500L);
            }
        } else if (!finishState.equals(UnityAds.FinishState.SKIPPED)) {
            finishState.equals(UnityAds.FinishState.ERROR);
        }
    }
}
