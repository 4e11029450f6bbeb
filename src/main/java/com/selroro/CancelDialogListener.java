/*
 * Handles the Cancel button of the stop dialog; it ignores its parent argument and does nothing on
 * click.
 */
package com.selroro;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {


    CancelDialogListener(StartStopClickListener parent) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
