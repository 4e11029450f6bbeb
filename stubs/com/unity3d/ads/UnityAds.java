// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no video is ever ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        // Always reports an initialize failure, ignoring gameId and testMode, unlike the real SDK.
        report(UnityAdsError.INITIALIZE_FAILED, "no ad service here");
    }

    public static boolean isReady(String placementId) {
        // Always false here.
        return false;
    }

    public static void show(Activity activity, String placementId) {
        report(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
    }

    private static void report(UnityAdsError error, String message) {
        if (listener != null) {
            IUnityAdsListener target = listener;
            new Handler(Looper.getMainLooper()).post(() -> target.onUnityAdsError(error, message));
        }
    }
}
