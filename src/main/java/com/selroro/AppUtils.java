/*
 * Static helpers shared by the ad listeners and dialogs. They cover connectivity probing, the
 * country and device identification used in click-tracking query strings, a fire-and-forget GET
 * through TrackingRequestTask, and thin SharedPreferences wrappers. Each preference helper opens
 * the file named by its first string argument in private mode (0) and reads or writes one key. The
 * writers call commit, which writes synchronously and blocks the caller until the write finishes.
 * Most lookups swallow errors and fall back rather than throw.
 */
package com.selroro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtils {
    /**
     * Returns true when the active network is both available and connected; otherwise it makes a
     * live HTTP attempt, so it can block for roughly 20 seconds. On the main thread the platform
     * forbids that network call, the exception is caught and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                connected = true;
            }
            // Without an active network, fall back to a real connection attempt
            return !connected ? isInternetReachable() : connected;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Counts the internet as reachable only if a plain HTTP GET returns status 200. Connect and
     * read timeouts of 10 s each bound the wait, and any exception, including a timeout, yields
     * false.
     */
    public static boolean isInternetReachable() {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL("http://www.google.com").openConnection();
            httpURLConnection.setRequestProperty("User-Agent", "Test");
            httpURLConnection.setRequestProperty("Connection", "close");
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.connect();
            return httpURLConnection.getResponseCode() == 200;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including after the status-code return, so the connection is
            // always released.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Builds an upper-case country code from the SIM's ISO code, then the network's, then the
     * device locale, treating blank values as missing. For example, a SIM reporting "us" gives
     * "US"; with no SIM and no network the locale decides, and its country can be empty.
     */
    public static String getCountryCode(Context context) {
        try {
            String simCountryIso = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
            if (simCountryIso != null && simCountryIso.trim().length() > 0) {
                return simCountryIso.toUpperCase();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            String networkCountryIso = ((TelephonyManager) context.getSystemService("phone")).getNetworkCountryIso();
            if (networkCountryIso != null && networkCountryIso.trim().length() > 0) {
                return networkCountryIso.toUpperCase();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        // This last fallback sits outside any try, so an exception here reaches the caller.
        return context.getResources().getConfiguration().locale.getCountry().toUpperCase();
    }

    /**
     * Returns the secure Android ID, falling back to the Settings.System value when that is null
     * or empty, and an empty string if the lookup throws.
     */
    public static String getDeviceId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            return (androidId == null || androidId.length() == 0) ? Settings.System.getString(context.getContentResolver(), "android_id") : androidId;
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    public static void sendGetRequest(String url) {
        // Uses the shared thread pool rather than the default serial executor, so tracking
        // requests do not wait behind other AsyncTasks; the call returns at once and the outcome
        // is never reported back.
        new TrackingRequestTask(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * The get/put helpers take a preference file name and then a key; the callers shown pass the
     * same string for both.
     */
    public static boolean getBoolean2(Context context, String str, String str2, boolean z) {
        return context.getSharedPreferences(str, 0).getBoolean(str2, z);
    }

    public static int getInt2(Context context, String str, String str2, int i) {
        return context.getSharedPreferences(str, 0).getInt(str2, i);
    }

    public static String getString2(Context context, String str, String str2, String str3) {
        return context.getSharedPreferences(str, 0).getString(str2, str3);
    }

    public static void putInt2(Context context, String str, String str2, int i) {
        context.getSharedPreferences(str, 0).edit().putInt(str2, i).commit();
    }

    public static void putLong2(Context context, String str, String str2, long j) {
        context.getSharedPreferences(str, 0).edit().putLong(str2, j).commit();
    }

    public static void putString2(Context context, String str, String str2, String str3) {
        context.getSharedPreferences(str, 0).edit().putString(str2, str3).commit();
    }

    public static void putBoolean2(Context context, String str, String str2, boolean z) {
        context.getSharedPreferences(str, 0).edit().putBoolean(str2, z).commit();
    }
}
