// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): nothing ever fills.
package com.google.android.gms.ads;

public class VideoController {
    /** No video ever plays here, so the callbacks are never called. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
