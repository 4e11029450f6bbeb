/*
 * Dialog button handler that copies the state of a checkbox in the given view onto a marker file
 * at Main.notePath. Checked creates the file and unchecked deletes it; the view must contain
 * checkBoxShowAds.
 */
package com.selroro;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;
import java.io.IOException;

class AdsCheckboxListener implements DialogInterface.OnClickListener {
    final Main main;
    final View view;

    AdsCheckboxListener(Main main, View view) {
        this.main = main;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The marker file exists exactly while the checkbox is checked
        if (((CheckBox) this.view.findViewById(R.id.checkBoxShowAds)).isChecked()) {
            // createNewFile just returns false if the file already exists, so pressing the button
            // twice while checked changes nothing; I/O failures are dropped silently.
            try {
                new File(Main.notePath).createNewFile();
            } catch (IOException unused) {
            }
        } else {
            try {
                new File(Main.notePath).delete();
            } catch (Exception unused2) {
            }
        }
    }
}
