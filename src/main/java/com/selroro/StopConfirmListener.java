/*
 * Runs once the user confirms stopping. It asks scanTask to stop, re-enables the URL and save
 * fields, sets the button label back to "Start" and takes down the dim-screen notification and
 * service.
 */
package com.selroro;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class StopConfirmListener implements DialogInterface.OnClickListener {
    final StartStopClickListener parent;
    final View view;

    StopConfirmListener(StartStopClickListener parent, View view) {
        super();
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(view.getContext(), "Stopping...", Toast.LENGTH_LONG).show();
        if (parent.activity.scanTask != null) {
            parent.activity.scanTask.requestStop(true);
        }
        ((EditText) parent.activity.findViewById(R.id.editTextUrl)).setEnabled(true);
        // With the label reset, the next click on the same button takes the Start path in
        // StartStopClickListener.
        parent.button.setText("Start");
        ((EditText) parent.activity.findViewById(R.id.editTextSave)).setEnabled(true);
        NotificationIntentService.stopDimScreen(parent.activity);
    }
}
