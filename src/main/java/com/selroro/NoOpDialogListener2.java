/*
 * Dialog button listener with an empty body, so pressing the button only closes the dialog as
 * Android does by default.
 */
package com.selroro;

import android.content.DialogInterface;

class NoOpDialogListener2 implements DialogInterface.OnClickListener {

	final Main mainActivity;
	
	NoOpDialogListener2(Main main) {
		this.mainActivity = main;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int i) {
	}
}
