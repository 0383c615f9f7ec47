/*
 * Walks external storage recursively on a background thread, counting every file and collecting
 * those that FileUtils.isBigFile accepts as AppProcessInfo entries. A Handler, bound to the looper
 * of the thread that constructs the task, re-posts itself every few milliseconds. Each message
 * publishes a progress tick, which hands the callback the scanned count, an estimated total, a
 * copy of the found files and the latest path. onPostExecute stops the ticks by clearing the
 * handler and, unless the task was cancelled or the activity is gone, sends one last report and
 * onFinish.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.listener.JunkScanCallback;
import pribeno.solution.com.superspeed.utils.FileUtils;
import pribeno.solution.com.superspeed.view.CleanStateHelper;

public class ScanFilesTask extends AsyncTask<Void, Integer, Void> {
    private Context context;
    private JunkScanCallback callback;
    private String currentPath;
    /**
     * Synchronized because the worker adds to it while reportProgress copies it on the UI side.
     */
    private List<AppProcessInfo> files = Collections.synchronizedList(new ArrayList<>());
    private int scannedCount;
    private int fileNum;
    private int progressOffset = 0;
    /**
     * onPostExecute sets running to false and finished to true, so ticks arriving later skip
     * reporting and the final report is sent once.
     */
    private boolean finished = false;
    private boolean running = true;

    // Keeps publishing progress ticks while the scan runs, until the handler is cleared.
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once onPostExecute nulls the handler, a message still queued neither publishes nor
            // re-posts, which ends the loop.
            if (handler != null) {
                publishProgress(0);
                // The delay is 0 to 2 ms, so ticks arrive almost continuously while the scan runs.
                handler.sendEmptyMessageDelayed(101, new Random().nextInt(3));
            }
        }
    };

    public ScanFilesTask(Context context, JunkScanCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    private void reportProgress() {
        if (callback != null) {
            // The estimated total is 1.5 times a stored file count plus progressOffset, e.g. a
            // stored 1,000 gives 1,500. Without a positive stored count, only the found-files
            // update is sent.
            fileNum = CleanStateHelper.getInt(context, "tag.easybox.file.num.int");
            if (fileNum > 0) {
                callback.onProgress(scannedCount, (long) (fileNum * 1.5 + progressOffset));
            }
            callback.onScanUpdate(new ArrayList<>(files), currentPath);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (handler != null) {
            // Starts the tick loop from the worker thread; the handler delivers its messages on
            // its own looper's thread.
            handler.sendEmptyMessageDelayed(101, 1);
        }
        scanDirectory(Environment.getExternalStorageDirectory());
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Reports only while the task is live and running is still true.
        if (!isCancelled() && !isActivityGone() && running) {
            reportProgress();
        }
    }

    private boolean isActivityGone() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity == null ? true : activity.isFinishing();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // When cancelled or the activity is gone, only the tick loop is stopped; no final report
        // and no onFinish.
        if (isCancelled() || isActivityGone()) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
            return;
        }
        running = false;
        // The final report and onFinish go out only if the task is not already marked finished.
        if (!finished && callback != null) {
            reportProgress();
            callback.onFinish();
        }
        finished = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    private void scanDirectory(File root) {
        // A missing root, or a directory where listFiles returns null, is skipped.
        if (root == null || !root.exists()) {
            return;
        }
        File[] paths = root.listFiles();
        if (paths == null) {
            return;
        }
        for (File path : paths) {
            // Checked before each entry at every depth, so cancelling stops the walk at the next
            // file or directory.
            if (isCancelled() || isActivityGone()) {
                return;
            }
            try {
                // Anything that is not a regular file is descended into after a 0 to 4 ms pause.
                if (!path.isFile()) {
                    Thread.sleep(new Random().nextInt(5));
                    scanDirectory(path);
                } else if (path.isFile()) {
                    // Every regular file counts toward scannedCount, big or not, and currentPath
                    // holds the last file seen.
                    scannedCount++;
                    if (FileUtils.isBigFile(path)) {
                        files.add(FileUtils.toAppProcessInfo(context, path));
                    }
                    currentPath = path.getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
