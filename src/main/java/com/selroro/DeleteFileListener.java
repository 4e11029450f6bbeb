/*
 * Confirms a delete. It removes the file at the given path, writes that same path into the save
 * field, then saves Main's state. A failed delete is ignored, because File.delete only returns
 * false.
 */
package com.selroro;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

class DeleteFileListener implements DialogInterface.OnClickListener {
    final Main main;
    final String path;

    DeleteFileListener(Main main, String path) {
        this.main = main;
        this.path = path;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        new File(this.path).delete();
        ((EditText) this.main.findViewById(R.id.editTextSave)).setText(this.path);
        this.main.saveState();
    }
}
