package com.selroro;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

class ResumeClickListener implements DialogInterface.OnClickListener {
    final Main main;

    ResumeClickListener(Main main) {
        this.main = main;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(this.main, "Resuming...", 1).show();
        Main main = this.main;
        Main.startScan(main, main.findViewById(R.id.mainScroll), (Button) this.main.findViewById(R.id.buttonStart));
    }
}
