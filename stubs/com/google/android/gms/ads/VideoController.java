// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): nothing ever fills.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { this.callbacks = callbacks; }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
