/*
 * Starts or stops a scan from one button, choosing by its current label. Without storage
 * permission the click ends at once. "Start" resets the stored counters and calls Main.startScan,
 * while "Stop" asks for confirmation and leaves the stopping to StopConfirmListener.
 */
package com.selroro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

class StartStopClickListener implements View.OnClickListener {
    final Main activity;
    final Button button;

    StartStopClickListener(final Main init, final Button button) {
        super();
        this.activity = init;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (!Main.requestStoragePermission(activity, v.getContext())) {
            return;
        }
        // A label other than "Start" or "Stop" makes the click do nothing.
        if (button.getText().equals("Start")) {
            // Zeroes TOTAL_EMAILS and empties URL_CACHE so each new scan starts from nothing.
            AppUtils.putInt2(activity, "TOTAL_EMAILS", "TOTAL_EMAILS", 0);
            AppUtils.putString2(activity, "URL_CACHE", "URL_CACHE", "");
            Main.startScan(activity, v, button);
        } else if (button.getText().equals("Stop")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning");
            builder.setMessage("Are you sure you want to stop?");
            builder.setPositiveButton("Ok", new StopConfirmListener(this, v));
            builder.setNegativeButton("Cancel", new CancelDialogListener(this));
            builder.create().show();
        }
    }
}
