package pribeno.solution.com.superspeed.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

// Scheduled by AlarmReceiver in place of ChargingAppService (API 27+): has no work of its own, so the job ends at once.
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ChargingAppJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // false means no work is still running, so the system ends the job now.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means the job is not rescheduled.
        return false;
    }
}
