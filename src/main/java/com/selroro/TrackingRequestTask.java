/*
 * Sends one GET request on a background thread with OkHttp and discards the result. Reading the
 * body with string() consumes and closes it, which frees the connection. Errors are printed and
 * dropped, and nothing reaches the UI thread.
 */
package com.selroro;

import android.os.AsyncTask;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

final class TrackingRequestTask extends AsyncTask<String, Void, Void> {
    final String url;

    TrackingRequestTask(String url) {
        this.url = url;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
    }

    @Override // android.os.AsyncTask
    protected Void doInBackground(String... strArr) {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            // HttpUrl.get parses and normalizes the URL and throws on an invalid one; the catch
            // turns that into a silent no-op.
            String requestUrl = HttpUrl.get(this.url).newBuilder().build().toString();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(requestUrl);
            // Fire the request and read the response; the result is ignored
            httpClient.newCall(requestBuilder.build()).execute().body().string();
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Void result) {
    }
}
