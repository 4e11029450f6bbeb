/*
 * Button handler that only dismisses the given AlertDialog; it also holds the Main, but does not
 * use it on click.
 */
package com.selroro;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final Main activity;
    final AlertDialog dialog;

    DismissDialogListener2(Main main, AlertDialog alertDialog) {
        this.activity = main;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
