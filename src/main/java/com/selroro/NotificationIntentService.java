/*
 * Handles the intents sent by the dim-screen notification's targets, on the IntentService worker
 * thread. CLICK_SETTING or CLICK_LAYOUT_CLICKSETTING brings Main forward, and CLICK_CLOSE starts
 * ExitAppTask with no delay; any other action is ignored. stopDimScreen removes the foreground
 * notification and stops the service for any caller.
 */
package com.selroro;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

public class NotificationIntentService extends IntentService {
    public NotificationIntentService() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("==onHandleIntent", "=" + intent.getAction());
        if ("CLICK_SETTING".equals(intent.getAction()) ||
                "CLICK_LAYOUT_CLICKSETTING".equals(intent.getAction())) {
            // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade before Main appears.
            this.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            Intent mainIntent = new Intent(this, Main.class);
            // REORDER_TO_FRONT brings an existing Main forward. Without one, this service context
            // needs NEW_TASK to start an activity.
            int flag = Main.instance != null ? Intent.FLAG_ACTIVITY_REORDER_TO_FRONT :
                    Intent.FLAG_ACTIVITY_NEW_TASK;
            mainIntent.addFlags(flag);
            if (Main.instance != null) {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Main.instance.startActivity(mainIntent);
            } else {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
            }
        } else if ("CLICK_CLOSE".equals(intent.getAction())) {
            runCleanupTask(this, 0);
        }
    }

    /**
     * Runs ExitAppTask on the shared thread pool after the given delay in milliseconds.
     */
    public static void runCleanupTask(Context context, int delay) {
        // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queueing it on
        // the serial default executor.
        new ExitAppTask(context, delay).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each step is guarded, so a failure such as unbinding a connection that was never bound is
     * printed instead of thrown.
     */
    public static void stopDimScreen(Context context) {
        try {
            if (DimScreenService.instance != null) {
                DimScreenService.instance.stopForeground(true);
            }
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                // cancelAll removes every notification of this app, not only id 345546.
                mNotificationManager.cancelAll();
            }
            try {
                context.stopService(new Intent(context, DimScreenService.class));
                if (DimScreenService.instance != null) {
                    DimScreenService.instance.stopSelf();
                    DimScreenService.instance.onDestroy();
                }
                context.getApplicationContext().unbindService(DimScreenService.serviceConnection);
                // Cleared here as well, because unbindService does not call onServiceDisconnected.
                DimScreenService.instance = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
