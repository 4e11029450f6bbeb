/*
 * Opens one store listing through Main.openUrl, supplying the market URI and the web page for that
 * package id.
 */
package com.selroro;

import android.view.View;

class RateScreenOnWorkListener implements View.OnClickListener {
    final Main main;

    RateScreenOnWorkListener(Main main) {
        this.main = main;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Main.openUrl(this.main, "market://details?id=com.screenonwork", "http://play.google.com/store/apps/details?id=com.screenonwork");
    }
}
