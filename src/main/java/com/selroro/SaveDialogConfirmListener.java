/*
 * Confirm button for FileSaveDialog. When a file is selected it returns that file's path as
 * RESULT_PATH with RESULT_OK and closes; with nothing selected the click does nothing and the
 * dialog stays open.
 */
package com.selroro;

import android.app.Activity;
import android.view.View;

class SaveDialogConfirmListener implements View.OnClickListener {
    final FileSaveDialog dialog;

    SaveDialogConfirmListener(FileSaveDialog fileSaveDialog) {
        this.dialog = fileSaveDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.dialog.selectedFile != null) {
            this.dialog.getIntent().putExtra("RESULT_PATH", this.dialog.selectedFile.getPath());
            this.dialog.setResult(Activity.RESULT_OK, this.dialog.getIntent());
            this.dialog.finish();
        }
    }
}
