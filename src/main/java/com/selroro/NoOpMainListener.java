/*
 * Empty dialog button handler; pressing the button only closes the dialog, and the Main reference
 * is unused.
 */
package com.selroro;

import android.content.DialogInterface;

class NoOpMainListener implements DialogInterface.OnClickListener {
    final Main main;

    NoOpMainListener(Main main) {
        this.main = main;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
