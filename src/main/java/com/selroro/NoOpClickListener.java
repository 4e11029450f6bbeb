/*
 * Dialog button listener with an empty body, so pressing the button only closes the dialog as
 * Android does by default.
 */
package com.selroro;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	
	final Main mainActivity;
	
	NoOpClickListener(Main main) {
		this.mainActivity = main;
	}
		
	@Override
	public void onClick(DialogInterface dialogInterface, int n) {
	}
}
