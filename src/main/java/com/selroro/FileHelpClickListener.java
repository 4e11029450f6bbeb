/*
 * On click, asks for storage permission, then builds and shows a cancelable "Info" dialog from the
 * filehelp layout, with native ads loaded into that layout and a FileNameHintRunnable posted to
 * run on it shortly afterwards.
 */
package com.selroro;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

class FileHelpClickListener implements View.OnClickListener {
	
	final Main mainActivity;
	
	FileHelpClickListener(Main main) {
		this.mainActivity = main;
	}

	@Override
	public void onClick(View view) {
		Main.requestStoragePermission(mainActivity, view.getContext());
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setCancelable(true);
		LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService("layout_inflater");
		View layout = layoutInflater.inflate(R.layout.filehelp, mainActivity.findViewById(R.id.fileHelp));
		this.mainActivity.loadNativeAds(layout);
		try {
			// The 100 ms delay lets the runnable run after the dialog below has been shown; if
			// posting fails, the error is only logged and the dialog still opens.
			new Handler().postDelayed(new FileNameHintRunnable(this, layout), 100);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		builder.setView(layout);
		builder.setTitle("Info");
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
