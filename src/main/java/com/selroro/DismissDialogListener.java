/*
 * Click listener that only closes the dialog it was built with; the stored activity reference is
 * never read here.
 */
package com.selroro;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	
    final Main mainActivity;
    final AlertDialog dialog;
	
    DismissDialogListener(Main main, AlertDialog alertDialog) { 
        this.mainActivity = main; 
        this.dialog = alertDialog;
    }
		
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
