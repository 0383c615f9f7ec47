package pribeno.solution.com.superspeed.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.listener.BoostProgressListener;

// Kills the background processes of each app in the list, reporting every app on the main thread.
public class ProcessScanTask extends AsyncTask<Void, Integer, Void> {
    /**
     * The list is read again on the main thread in onProgressUpdate by index, so it must not
     * change while the task runs.
     */
    private Context context;
    private List<AppProcessInfo> apps;
    private BoostProgressListener listener;

    public ProcessScanTask(Context context, List<AppProcessInfo> apps, BoostProgressListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (int i = 0; i < apps.size(); i++) {
            // Only processes the system counts as background are killed; this needs the
            // KILL_BACKGROUND_PROCESSES permission.
            activityManager.killBackgroundProcesses(apps.get(i).getAppPkg());
            publishProgress(i);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // With no listener, progress and completion are dropped.
        if (listener != null) {
            listener.onProgress(apps.get(values[0]), values[0]);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
