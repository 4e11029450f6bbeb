/*
 * Opens the publisher's app list through Main.openUrl, passing a store-app URI together with a
 * matching web URL.
 */
package com.selroro;

import android.view.View;

class MoreAppsListener implements View.OnClickListener {
    final Main main;

    MoreAppsListener(Main main) {
        this.main = main;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Main.openUrl(this.main, "market://search?q=pub:Sample+Apps+Studio", "https://play.google.com/store/search?q=pub:Sample+Apps+Studio");
    }
}
