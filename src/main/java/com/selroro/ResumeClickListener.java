/*
 * Dialog button that shows a long toast and then restarts scanning through Main.startScan, passing
 * the main scroll view and the start button, which must both exist in Main's layout.
 */
package com.selroro;

import android.content.DialogInterface;
import android.widget.Toast;

class ResumeClickListener implements DialogInterface.OnClickListener {
    final Main main;

    ResumeClickListener(Main main) {
        this.main = main;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(this.main, "Resuming...", Toast.LENGTH_LONG).show();
        Main.startScan(this.main, this.main.findViewById(R.id.mainScroll), this.main.findViewById(R.id.buttonStart));
    }
}
