package pribeno.solution.com.superspeed.manager;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The running processes, and the kill of the other apps' background processes.
 */
public class ProcessManager {
    private static ProcessManager instance;
    private final Context context;

    private ProcessManager(Context context) {
        // Holds the application context, so the singleton never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call creates the instance, and later contexts are ignored. getInstance
     * returns null until init has run.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ProcessManager(context);
        }
    }

    public static ProcessManager getInstance() {
        return instance;
    }

    /**
     * Never returns null: a null from getRunningAppProcesses becomes an empty list.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        return processes != null ? processes : new ArrayList<ActivityManager.RunningAppProcessInfo>();
    }

    // Kills the background processes of every other running app; emits how many processes it killed.
    public Observable<Long> killAllBatteryRunningAppObserable() {
        // The work runs on the io scheduler, and each subscription repeats the whole pass.
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                long killed = 0;
                for (ActivityManager.RunningAppProcessInfo process : getRunningAppProcessInfo(context)) {
                    // Skips only a process whose name equals this package name.
                    if (process.processName.equals(context.getPackageName())) {
                        continue;
                    }
                    // When pkgList is null, the process name is used as the package name.
                    String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
                    for (String pkg : packages) {
                        activityManager.killBackgroundProcesses(pkg);
                    }
                    // Counts processes, not packages. A process listing three packages adds 1.
                    killed++;
                }
                return killed;
            }
        }).subscribeOn(Schedulers.io());
    }
}
