/*
 * Processes a list of AppProcessInfo entries on a background thread, acting only on checked ones.
 * An entry without a path triggers a system request to free storage; an entry with a path has its
 * file deleted. The running total of freed sizes lives in freedSize and goes to the listener on
 * each progress tick. The listener gets onStart before the work, and gets onFinish afterwards only
 * if the task is not cancelled and the context is an Activity that is not finishing.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.app.Activity;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.listener.ScanTaskListener;

public class DeleteAppsTask extends AsyncTask<Void, Integer, Long> {
    private Context context;
    private List<AppProcessInfo> apps;
    /**
     * Sum of getMemory() for the entries handled. It is written on the worker thread and read in
     * onProgressUpdate on the main thread.
     */
    private long freedSize = 0;
    private ScanTaskListener callback;

    public DeleteAppsTask(Context context, List<AppProcessInfo> apps, ScanTaskListener callback) {
        this.context = context;
        this.apps = apps;
        this.callback = callback;
    }

    @Override
    protected Long doInBackground(Void... params) {
        for (int i = 0; i < apps.size(); i++) {
            // The try sits inside the loop, so a failure on one entry, including an interrupted
            // sleep, skips only that entry and the loop moves on.
            try {
                if (apps.get(i).isCheck()) {
                    if (TextUtils.isEmpty(apps.get(i).getPath())) {
                        // Entries without a path: ask the system to free storage and wait for its answer.
                        final CountDownLatch latch = new CountDownLatch(1);
                        // The requested size is the data partition's full capacity, blockCount ×
                        // blockSize, minus one byte. The cast to long comes before the multiply,
                        // so 1,000,000 × 4096 gives 4,096,000,000 without int overflow.
                        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                        // Reached through reflection. If the lookup or the invoke throws, the
                        // catch skips the entry without adding to the total.
                        Method method = context.getPackageManager().getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
                        method.invoke(context.getPackageManager(), (long) statFs.getBlockCount() * statFs.getBlockSize() - 1,
                                new IPackageDataObserver.Stub() {
                                    @Override
                                    public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
                                        latch.countDown();
                                    }
                                });
                        // Blocks until the observer reports back, whether it succeeded or not;
                        // only then is the entry's memory counted as freed.
                        latch.await();
                        freedSize += apps.get(i).getMemory();
                    } else {
                        String path = apps.get(i).getPath();
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            // Only an existing file that delete() actually removes adds to the
                            // total. A failed delete still publishes progress below.
                            if (file.exists() && file.delete()) {
                                freedSize += apps.get(i).getMemory();
                            }
                        }
                    }
                    publishProgress();
                    // Random pause of 50 to 299 ms after each checked entry.
                    Thread.sleep(50 + new Random().nextInt(250));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Skips the callback once the task is cancelled or the context is no longer a running
        // Activity.
        if (!isCancelled() && !isActivityGone()) {
            if (callback != null) {
                callback.onProgress(freedSize);
            }
        }
    }

    @Override
    protected void onPostExecute(Long aLong) {
        if (isCancelled() || isActivityGone()) return;
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Any context that is not an Activity counts as gone, so progress and finish reach the
     * listener only through a live Activity.
     */
    private boolean isActivityGone() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity == null ? true : activity.isFinishing();
        }
        return true;
    }
}
