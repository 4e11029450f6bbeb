/*
 * Closes the app after a delay. The background step sleeps for the given number of milliseconds,
 * so 1000 waits about a second, and an interrupt only ends the wait early. Then, on the UI thread,
 * it stops and unbinds DimScreenService, sends the user to the home screen and ends the process.
 */
package com.selroro;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

final class ExitAppTask extends AsyncTask<String, Void, Void> {
    final Context context;
    final int delay;

    ExitAppTask(Context context, int delay) {
        this.context = context;
        this.delay = delay;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
    }

    @Override // android.os.AsyncTask
    protected Void doInBackground(String... strArr) {
        try {
            Thread.sleep(this.delay);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Void result) {
        try {
            Intent intent = new Intent(this.context.getApplicationContext(), DimScreenService.class);
            this.context.stopService(intent);
            try {
                // Unbinding throws when the connection is not bound, so it has its own catch and
                // the home-screen step still runs.
                this.context.getApplicationContext().unbindService(DimScreenService.serviceConnection);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Go back to the home screen, then kill the process
            Intent homeIntent = new Intent();
            homeIntent.setAction("android.intent.action.MAIN");
            homeIntent.addCategory("android.intent.category.HOME");
            // NEW_TASK lets a non-Activity context start the launcher; System.exit comes after
            // startActivity so the home request is sent before the process ends.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(homeIntent);
            System.exit(0);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }
}
