/*
 * Dialog button handler that does nothing, leaving the dialog to close on its own; the Main it
 * keeps is unused.
 */
package com.selroro;

import android.content.DialogInterface;

class NoOpMainDialogListener implements DialogInterface.OnClickListener {
    final Main main;

    NoOpMainDialogListener(Main main) {
        this.main = main;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
