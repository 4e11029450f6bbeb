/*
 * Another empty dialog button handler: the button just closes the dialog and the Main is unused.
 */
package com.selroro;

import android.content.DialogInterface;

class NoOpMainListener2 implements DialogInterface.OnClickListener {
    final Main main;

    NoOpMainListener2(Main main) {
        this.main = main;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
