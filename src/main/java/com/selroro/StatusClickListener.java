/*
 * Shows the scan state in a toast: "Stopped." when scanTask is null or inactive, otherwise
 * "Running...", with a note when it is paused.
 */
package com.selroro;

import android.view.View;
import android.widget.Toast;

class StatusClickListener implements View.OnClickListener {
    final Main activity;

    StatusClickListener(Main activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check comes first, so a click before any scan exists reports "Stopped." instead
        // of throwing.
        if (activity.scanTask != null && activity.scanTask.isActive()) {
            if (activity.scanTask.isPaused()) {
                Toast.makeText(v.getContext(), "Running but was paused...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(v.getContext(), "Running...", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(v.getContext(), "Stopped.", Toast.LENGTH_LONG).show();
        }
    }
}
