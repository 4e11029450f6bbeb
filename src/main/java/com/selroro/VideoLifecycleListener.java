/*
 * Video lifecycle callback that only passes the end-of-video event to the base class; the Main
 * reference is unused here.
 */
package com.selroro;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    final Main main;

    VideoLifecycleListener(Main main) {
        this.main = main;
    }

    @Override // com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
