/*
 * Keeps a job going by rescheduling itself: each run sets the static running flag and schedules
 * the next run under job id 0, between 4 and 5.5 minutes later.
 */
package com.selroro;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class HeartBeatService extends JobService {
    /**
     * Static flag shared with HeartBeatCheckTask, which reads it and sets it.
     */
    public static boolean running = false;


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.e("====beatting..", "heartbeat");
        running = true;
        scheduleJob(getApplicationContext());
        // true tells the scheduler the work continues past this method.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // true asks the scheduler to reschedule the job when it is stopped early.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void scheduleJob(Context context) {

        ComponentName componentName = new ComponentName(context, HeartBeatService.class);
        // Fixed job id 0 means each schedule call replaces the pending job with that id instead of
        // adding another.
        JobInfo.Builder builder = new JobInfo.Builder(0, componentName);

        // Latency is 240,000 ms (4 min) and the deadline 330,000 ms (5.5 min), so the next run
        // falls inside that window.
        builder.setMinimumLatency(4 * 60 * 1000) // wait at least
                .setOverrideDeadline(330000L); // maximum delay

        builder.setRequiresCharging(false)
                .setRequiresDeviceIdle(false);

        // Schedule job
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());

    }
}
