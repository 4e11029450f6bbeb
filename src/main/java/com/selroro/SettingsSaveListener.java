/*
 * Applies the settings dialog when its button is pressed. It parses queue size and thread count,
 * copies the show-link choice to Main and to the running scan task, stores the trimmed country
 * text, then saves state.
 */
package com.selroro;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

class SettingsSaveListener implements DialogInterface.OnClickListener {

	final View dialogView;
	final Main mainActivity;
	
	SettingsSaveListener(Main main, View view) {
		this.mainActivity = main;
		this.dialogView = view;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// An empty or non-numeric field applies and saves nothing, and says so.
		try {
			// Queue size is parsed into a local first, so if the thread count on the next line
			// fails to parse, neither number on Main changes.
			int queueSize = Integer.parseInt(((EditText) dialogView.findViewById(R.id.editTextQueue)).getText().toString());
			mainActivity.threadCount = Integer.parseInt(((EditText) dialogView.findViewById(R.id.editTextThread)).getText().toString());
			mainActivity.queueSize = queueSize;
			mainActivity.showLink = ((CheckBox) dialogView.findViewById(R.id.checkBoxShowLink)).isChecked();
			AppUtils.putString2(dialogView.getContext(), "COUNTRY_SCAN", "COUNTRY_SCAN", ((EditText) dialogView.findViewById(R.id.editTextCountry)).getText().toString().trim());
			// Only showLink reaches a task that is already running, and only when one exists. The
			// toast asks for a stop and start so the other values take effect.
			if (mainActivity.scanTask != null) {
				mainActivity.scanTask.setShowLink(mainActivity.showLink);
			}
			mainActivity.saveState();
			Toast.makeText(dialogView.getContext(), "Please stop/start to make change effect.", Toast.LENGTH_LONG).show();
		} catch (Exception ignore) {
			Toast.makeText(dialogView.getContext(), "Please input numbers for queue size and threads.", Toast.LENGTH_LONG).show();
		}
	}
}
