/*
 * Clear button for FileSaveDialog: it runs the dialog's own clear handling first, then empties the
 * file name field and puts focus back on it.
 */
package com.selroro;

import android.view.View;

class ClearButtonListener implements View.OnClickListener {
    final FileSaveDialog dialog;

    ClearButtonListener(FileSaveDialog fileSaveDialog) {
        this.dialog = fileSaveDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FileSaveDialog.handleClearClick(this.dialog, view);
        this.dialog.fileNameInput.setText("");
        this.dialog.fileNameInput.requestFocus();
    }
}
