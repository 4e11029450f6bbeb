package com.selroro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Timer;

/**
 * Schedules a heartbeat check one second after any broadcast arrives, on one shared Timer.
 */
public class BootUpReceiver extends BroadcastReceiver {

    // A single daemon thread runs every check, so none is left behind per broadcast.
    static final Timer timer = new Timer(true);

    /**
     * Reads a long from the named private preference file, or returns defaultVal when the key is
     * absent.
     */
    public static long getSharedLong(Context context, String preName, String key, long defaultVal) {
        final SharedPreferences pref = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
        return pref.getLong(key, defaultVal);
    }

    public static void putSharedLong(Context context, String preName, String key, long value) {
        final SharedPreferences pref = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
        // commit() writes synchronously, so a read right after sees the new value.
        pref.edit().putLong(key, value).commit();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is passed on because the timer task runs after this receiver
        // call has returned.
        Context applicationContext = context.getApplicationContext();
        timer.schedule(new HeartBeatCheckTask(applicationContext), 1000);
    }

    /**
     * Delay is in milliseconds; the check runs on the shared Timer.
     */
    public static void scheduleHeartBeatCheck(Context context, int delay) {
        timer.schedule(new HeartBeatCheckTask(context), delay);
    }
}
