/*
 * Cancel button for FileSaveDialog: it returns RESULT_CANCELED with the dialog's own launch
 * intent, so that intent's extras go back to the caller, then closes the dialog.
 */
package com.selroro;

import android.app.Activity;
import android.view.View;

class CancelDialogListener2 implements View.OnClickListener {
    final FileSaveDialog dialog;

    CancelDialogListener2(FileSaveDialog fileSaveDialog) {
        this.dialog = fileSaveDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.setResult(Activity.RESULT_CANCELED, this.dialog.getIntent());
        this.dialog.finish();
    }
}
