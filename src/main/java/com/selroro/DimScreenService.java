/*
 * Runs as a foreground service whose visible part is a persistent custom notification with a close
 * icon and a settings area. onCreate builds the channel on Android O and up, attaches
 * PendingIntents that start NotificationIntentService with CLICK_CLOSE or CLICK_SETTING, and calls
 * startForeground under id 345546. A bound client reaches the service through the static instance
 * field, which the shared serviceConnection sets and clears. onDestroy and
 * NotificationIntentService.stopDimScreen both take the notification down.
 */
package com.selroro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class DimScreenService extends Service {
    /**
     * DimServiceConnection fills this on connect, and it is cleared on disconnect and in
     * stopDimScreen, so callers check it for null first.
     */
    public static DimScreenService instance;
    IBinder binder = new DimScreenBinder(this);
    private RemoteViews notificationView;
    private static Notification foregroundNotification;

    /**
     * stopDimScreen passes this shared static object to unbindService. Unbinding needs the very
     * connection object that was given when binding.
     */
    public static final ServiceConnection serviceConnection = new DimServiceConnection();


    @Override
    public IBinder onBind(Intent intent) {
        Log.e("DimmScreenService", "onBind");
        return binder;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("DimmScreenService", "DimmScreenService onCreate()");
        if (notificationView == null) {
            notificationView = new RemoteViews(getPackageName(), R.layout.notif);
        }

        // Stays null below Android O, where the builder does not use a channel.
        String channelId = null;
        Context context = getApplicationContext();
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("mmmmmmmmmmmmmmmm", "Screen Dimmer", NotificationManager.IMPORTANCE_MIN);
            // Configure the notification channel.
            mChannel.enableLights(false);
            mChannel.setShowBadge(true);

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
            channelId = mChannel.getId();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.lead_extractor_128);
        builder.setCustomContentView(notificationView);
        // setContent is the deprecated older form of setCustomContentView, which is why
        // deprecation warnings are suppressed on onCreate.
        builder.setContent(notificationView);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManagerCompat.from(this);


        Log.e("---clikcing", "setListeners");
        // Both targets share request code 1, but their actions differ, so they remain two distinct
        // PendingIntents.
        notificationView.setOnClickPendingIntent(R.id.imageViewClose, makePendingIntent(context, "CLICK_CLOSE"));
        notificationView.setOnClickPendingIntent(R.id.layoutClickableSetting, makePendingIntent(context, "CLICK_SETTING"));


        foregroundNotification = builder.build();
        // The assignment replaces every flag the builder set with FLAG_NO_CLEAR alone, so clearing
        // all notifications leaves this one.
        foregroundNotification.flags = Notification.FLAG_NO_CLEAR;
        startForeground(345546, foregroundNotification);
    }

    private PendingIntent makePendingIntent(Context context, String action) {
        Intent startIntent = new Intent(context, NotificationIntentService.class);
        startIntent.setAction(action);
        return PendingIntent.getService(this,
                1, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public void onDestroy() {
        Log.e("DimmScreenService", "onDestroy");
        super.onDestroy();
        try {
            // false leaves the notification showing, so the next step cancels it by the same id.
            stopForeground(false);
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.cancel(345546);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    // This is called everytime the service is asked to start with startService
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("DimmScreenService", "onStartCommand");
        // START_STICKY lets the system recreate the service after it is killed, which reruns
        // onCreate and posts the notification again.
        return START_STICKY;
    }
}
