/*
 * Dialog button handler with an empty body, so the button only closes the dialog; the
 * FileSaveDialog it keeps is unused here.
 */
package com.selroro;

import android.content.DialogInterface;

class NoOpDialogListener3 implements DialogInterface.OnClickListener {
    final FileSaveDialog dialog;

    NoOpDialogListener3(FileSaveDialog fileSaveDialog) {
        this.dialog = fileSaveDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
