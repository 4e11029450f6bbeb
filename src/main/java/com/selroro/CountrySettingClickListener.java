/*
 * Opens a cancelable dialog explaining how to enter a two-letter country code for country-specific
 * leads, with examples such as US and JP.
 */
package com.selroro;

import android.app.AlertDialog;
import android.view.View;

class CountrySettingClickListener implements View.OnClickListener {
    final Main activity;

    CountrySettingClickListener(Main activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // setCancelable lets Back dismiss the dialog, and setCanceledOnTouchOutside lets a touch
        // outside it dismiss it too.
        dialog.setCancelable(true);
        dialog.setTitle("Country setting");
        dialog.setMessage("If you want to build lead from a specific country, please input the country code to the box:\n" +
                "e.g. \n" +
                "USA -> US\n" +
                "Italy -> IT\n" +
                "Japan -> JP\n" +
                "England -> UK\n" +
                "Canada -> CA....\n");
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
}
