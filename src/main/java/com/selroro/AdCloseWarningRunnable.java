/*
 * Shows a long toast warning that closing the ad too fast voids the reward.
 */
package com.selroro;

import android.widget.Toast;

class AdCloseWarningRunnable implements Runnable {

    final Main activity;

    AdCloseWarningRunnable(Main activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any Throwable from building or showing the toast is printed, so running this never
        // throws.
        try {
            Toast.makeText(activity, "Please don't close this ads too fast, your reward will be voided!", Toast.LENGTH_LONG).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
