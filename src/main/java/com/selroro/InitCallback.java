/*
 * Ad SDK initialization callback that ignores the completion status, so finishing initialization
 * triggers nothing; the Main it keeps is not used in this handler.
 */
package com.selroro;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class InitCallback implements OnInitializationCompleteListener {
    final Main main;

    InitCallback(Main main) {
        this.main = main;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
