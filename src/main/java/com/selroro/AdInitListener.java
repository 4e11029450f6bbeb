/*
 * Receives the callback that fires when ad SDK initialization finishes, but the handler ignores
 * the status, so completion has no effect and the held Main is not used here.
 */
package com.selroro;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdInitListener implements OnInitializationCompleteListener {
    final Main main;

    AdInitListener(Main main) {
        this.main = main;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
