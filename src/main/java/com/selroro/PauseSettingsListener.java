package com.selroro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class PauseSettingsListener implements View.OnClickListener {
    final Main activity;
    final View view;
    final AlertDialog dialog;

    PauseSettingsListener(Main activity, View view, AlertDialog dialog) {
        this.activity = activity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View viewParam) {
        int value = 0;
        try {
            value = Integer.parseInt(((TextView) view.findViewById(R.id.editTextPauseURLs)).getText().toString());
            if (value < 0 || value > 10) {
                Toast.makeText(view.getContext(), "Please input a value between 0 and 10.", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        try {
            AppUtils.putInt2(activity, "PAUSE_URLS", "PAUSE_URLS", value);
            AppUtils.putString2(activity, "BLACK_MX_SERVER", "BLACK_MX_SERVER", ((TextView) view.findViewById(R.id.editTextBlackListMX)).getText().toString());
            activity.saveState();
            Toast.makeText(view.getContext(), "Please stop/start to make change effect.", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
        }
        dialog.dismiss();
    }
}
