/*
 * Save button for a typed name. It joins currentPath, a slash and the entered text into
 * RESULT_PATH, so /sdcard and notes.txt give /sdcard/notes.txt, then returns RESULT_OK. An empty
 * field ignores the click.
 */
package com.selroro;

import android.app.Activity;
import android.view.View;

class SaveNameListener implements View.OnClickListener {
    final FileSaveDialog dialog;

    SaveNameListener(FileSaveDialog fileSaveDialog) {
        this.dialog = fileSaveDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.dialog.fileNameInput.getText().length() > 0) {
            this.dialog.getIntent().putExtra("RESULT_PATH", this.dialog.currentPath + "/" + this.dialog.fileNameInput.getText());
            this.dialog.setResult(Activity.RESULT_OK, this.dialog.getIntent());
            this.dialog.finish();
        }
    }
}
