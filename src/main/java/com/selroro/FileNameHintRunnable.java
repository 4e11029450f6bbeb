/*
 * Fills textViewMsg inside the given view with a hint that only a file name is expected and that
 * the file goes under Download and Main.appName.
 */
package com.selroro;

import android.view.View;
import android.widget.TextView;

class FileNameHintRunnable implements Runnable {
    final View view;

    /**
     * The listener argument is not kept; only the view is used.
     */
    FileNameHintRunnable(FileHelpClickListener fileHelpClickListener, View view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        TextView textViewMsg = view.findViewById(R.id.textViewMsg);
        textViewMsg.setText("Please input only file name.\n" +
                "Email file will be put to \n" +
                "'Download \\ " + Main.appName + "' folder.\n");
    }
}
