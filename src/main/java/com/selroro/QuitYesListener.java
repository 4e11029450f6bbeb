package com.selroro;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Yes of the quit dialog: a running scan is aborted so that it can be resumed, then the app exits.
 */
class QuitYesListener implements DialogInterface.OnClickListener {
    final Main main;

    QuitYesListener(Main main) {
        this.main = main;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.main.scanTask != null) {
            this.main.scanTask.abort(true);
        }
        // A moment for the crawler threads to see the abort before the process ends.
        new Handler().postDelayed(new ExitRunnable(this.main), 500L);
    }
}
