/*
 * Sends the user to one store listing through Main.openUrl, with the market URI and the matching
 * web page.
 */
package com.selroro;

import android.view.View;

class RateScreenDimmerListener implements View.OnClickListener {
    final Main main;

    RateScreenDimmerListener(Main main) {
        this.main = main;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Main.openUrl(this.main, "market://details?id=com.screendimmer", "http://play.google.com/store/apps/details?id=com.screendimmer");
    }
}
