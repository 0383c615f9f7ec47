/*
 * Posts the alarm notification and starts two background services whenever a scheduled alarm
 * broadcast arrives. The incoming intent goes to NotificationHandler, which builds the
 * notification and re-arms the next alarm on its own thread. The services are then started
 * depending on the platform: on Android 8.0 exactly, both are started as foreground services, and
 * on 8.1 and later, both are scheduled as persisted jobs. Below 8.0 no service is started here.
 */
package pribeno.solution.com.superspeed.alarm;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import pribeno.solution.com.superspeed.service.ChargingAppJobService;
import pribeno.solution.com.superspeed.service.ChargingAppService;
import pribeno.solution.com.superspeed.service.RemoveAppJobService;
import pribeno.solution.com.superspeed.service.RemoveAppService;

/**
 * A receiver to receive an intent from an actual [android.app.AlarmManager] and display the
 * notification to the user.
 */
public class AlarmReceiver extends BroadcastReceiver {

  /**
   * Schedules the named service component under jobID to run after at least one second, kept
   * across reboots, with a linear backoff of 10 ms. Scheduling again with the same ID replaces the
   * earlier job, so repeated alarms leave one pending job per service.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void startJobService(Context context, String serviceJob, int jobID){
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    ComponentName serviceName = new ComponentName(context.getPackageName(), serviceJob);
    JobInfo jobInfo = new JobInfo.Builder(jobID, serviceName)
        .setMinimumLatency(1000)
        .setPersisted(true)
        .setBackoffCriteria(TimeUnit.MILLISECONDS.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR)
        .build();
    // The result is only logged; a failed schedule is not retried.
    int RESULT_CODE = jobScheduler.schedule(jobInfo);
    if (RESULT_CODE == JobScheduler.RESULT_SUCCESS) {
      Log.d("startSuperForegroundService", "startJobScheduler ------ success!!!");
    } else {
      Log.d("startSuperForegroundService", "startJobScheduler ------ fail!!!");
    }
  }

  private void startSuperForegroundService(Context context){
    // This range is API 26 only; API 27 and later take the job branch instead.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O && Build.VERSION.SDK_INT<Build.VERSION_CODES.O_MR1){
      Intent removeAppIntent = new Intent(context, RemoveAppService.class);
      context.startForegroundService(removeAppIntent);

      Intent chargingAppIntent = new Intent(context, ChargingAppService.class);
      context.startForegroundService(chargingAppIntent);

    }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O_MR1){
      // Each service needs its own job ID (112 and 113), or the second schedule would replace the
      // first.
      startJobService(context, RemoveAppJobService.class.getName(), 112);
      startJobService(context, ChargingAppJobService.class.getName(), 113);
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    // addNotify returns at once because the work runs on a new thread, so the services start
    // without waiting for the notification.
    NotificationHandler newNotificationHandler = new NotificationHandler(context, intent);
    newNotificationHandler.addNotify();

    startSuperForegroundService(context);
  }
}
