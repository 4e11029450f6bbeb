/*
 * When HeartBeatService is not marked running, or the stored last check is over 22 minutes old,
 * this task marks it running, records the current time and schedules its job.
 */
package com.selroro;

import android.content.Context;

import java.util.TimerTask;

final class HeartBeatCheckTask extends TimerTask {
    final Context context;

    HeartBeatCheckTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // With no stored value, the default Integer.MIN_VALUE makes the gap far exceed
            // 22*60*1000 = 1,320,000 ms, so the first run schedules.
            if (!HeartBeatService.running ||
                    System.currentTimeMillis() -
                            BootUpReceiver.getSharedLong(context, "LAST_HEART_CHECK", "LAST_HEART_CHECK",
                                    Integer.MIN_VALUE) > 22 * 60 * 1000) {
                // The flag and the timestamp are set before scheduling, so checks inside the next
                // 22 minutes skip scheduling.
                HeartBeatService.running = true;
                BootUpReceiver.putSharedLong(context, "LAST_HEART_CHECK", "LAST_HEART_CHECK", System.currentTimeMillis());
                HeartBeatService.scheduleJob(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
