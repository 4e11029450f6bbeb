// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): nothing ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private final VideoController videoController = new VideoController();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }
    public VideoController getVideoController() { return videoController; }

    /**
     * Loads with no ad size or unit id set; the SDK throws when they are missing.
     */
    public void loadAd(AdRequest request) {
        AdListener.reportNoFill(listener);
    }
}
