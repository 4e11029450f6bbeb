/*
 * Opens one store listing through Main.openUrl, giving the market URI and the web page for the
 * same package id.
 */
package com.selroro;

import android.view.View;

class RateEmailScannerListener implements View.OnClickListener {
    final Main main;

    RateEmailScannerListener(Main main) {
        this.main = main;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Main.openUrl(this.main, "market://details?id=com.emailscanner", "http://play.google.com/store/apps/details?id=com.emailscanner");
    }
}
