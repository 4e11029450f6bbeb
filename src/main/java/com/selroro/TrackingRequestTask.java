package com.selroro;

import android.os.AsyncTask;

final class TrackingRequestTask extends AsyncTask<String, Void, Void> {
    final String url;

    TrackingRequestTask(String str) {
        this.url = str;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
    }

    @Override // android.os.AsyncTask
    protected Void doInBackground(String... strArr) {
        try {
            e.n0 httpClient = new e.n0();
            String sb = e.f0.m(this.url).l().b().toString();
            e.s0 requestBuilder = new e.s0();
            requestBuilder.g(sb);
            // Fire the request and read the response; the result is ignored
            httpClient.m(requestBuilder.a()).k().a().R();
            return null;
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                return null;
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Void result) {
    }
}
