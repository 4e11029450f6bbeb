package com.selroro;

import android.view.View;

class RateScreenDimmerListener implements View.OnClickListener {
    final Main main;

    RateScreenDimmerListener(Main main) {
        this.main = main;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Main main = this.main;
        Main.openUrl(main, "market://details?id=com.screendimmer", "http://play.google.com/store/apps/details?id=com.screendimmer");
    }
}
