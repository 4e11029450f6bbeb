/*
 * Dialog button handler that stores the activity but does nothing on click, so only the dialog's
 * own dismissal happens.
 */
package com.selroro;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final Main activity;

    NoOpDialogListener(Main activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
