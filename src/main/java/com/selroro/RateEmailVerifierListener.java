/*
 * Opens a store listing through Main.openUrl, passing the market URI first and the web page for
 * the same package id.
 */
package com.selroro;

import android.view.View;

class RateEmailVerifierListener implements View.OnClickListener {
    final Main main;

    RateEmailVerifierListener(Main main) {
        this.main = main;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Main.openUrl(this.main, "market://details?id=com.emailverifier", "http://play.google.com/store/apps/details?id=com.emailverifier");
    }
}
