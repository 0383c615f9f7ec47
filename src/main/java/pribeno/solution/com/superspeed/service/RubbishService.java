package pribeno.solution.com.superspeed.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.listener.ScanListener;
import pribeno.solution.com.superspeed.listener.ScanTaskListener;
import pribeno.solution.com.superspeed.utils.AppExecutors;
import pribeno.solution.com.superspeed.utils.SizeFormatter;

/**
 * Scans external storage for junk once bound, and deletes the checked items on request.
 * Groups: app cache = Android/data/<pkg>/cache; system cache = other folders named cache or .cache;
 * residue = Android/data/<pkg> of a package that is not installed; log, temp, apk = files by suffix.
 * Empty items are left out. Results come on the main thread.
 */
public class RubbishService extends Service {
    private static final String ANDROID_DATA = "Android/data";
    private static final String CACHE_DIR = "cache";
    private static final String HIDDEN_CACHE_DIR = ".cache";
    private static final String LOG_SUFFIX = ".log";
    private static final String TEMP_SUFFIX = ".tmp";
    private static final String APK_SUFFIX = ".apk";

    private final IBinder binder = new LocalBinder();
    private ScanListener scanListener;
    private ScanTask scanTask;
    private CleanTask cleanTask;
    private Groups lastResult;
    private boolean scanFinished;

    public class LocalBinder extends Binder {
        public RubbishService getService() {
            return RubbishService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The scan starts on the first bind only. Later binds return the same binder, and
        // setScanListener replays the result so far.
        if (scanTask == null) {
            scanTask = new ScanTask();
            scanTask.executeOnExecutor(AppExecutors.executor);
        }
        return binder;
    }

    // The listener also gets what was found before it was set.
    public void setScanListener(ScanListener listener) {
        scanListener = listener;
        if (listener == null) return;
        // Replays a copy, so the new listener cannot edit lastResult.
        if (lastResult != null) deliver(lastResult.copy());
        // A listener set after the end still gets onScanFinished.
        if (scanFinished) listener.onScanFinished();
    }

    /**
     * Only checked items with a path are deleted. The item lists are read on the calling thread
     * before the task starts.
     */
    public void cleanRubbish(List<RubbishItemInfor> items, ScanTaskListener listener) {
        List<AppProcessInfo> checked = new ArrayList<>();
        for (RubbishItemInfor item : items) {
            for (AppProcessInfo info : item.getChildList()) {
                if (info.isCheck() && !TextUtils.isEmpty(info.getPath())) checked.add(info);
            }
        }
        // A new call cancels the clean still running, and that clean then never reports onFinish.
        if (cleanTask != null) cleanTask.cancel(true);
        cleanTask = new CleanTask(checked, listener);
        cleanTask.executeOnExecutor(AppExecutors.executor);
    }

    public void cancelTasks() {
        // cancel(true) may interrupt the worker, and both loops also stop at their next
        // isCancelled check.
        if (scanTask != null) scanTask.cancel(true);
        if (cleanTask != null) cleanTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        cancelTasks();
        scanListener = null;
        super.onDestroy();
    }

    private void deliver(Groups groups) {
        if (scanListener == null) return;
        // groups.total is in bytes and is formatted just for this call.
        scanListener.onScanResult(groups.cache, groups.sysCache, groups.log, groups.temp, groups.residue, groups.apk,
                SizeFormatter.formatBytes(groups.total));
    }

    private boolean isInstalled(String pkg) {
        try {
            // A directory name under Android/data is taken as a package name.
            // NameNotFoundException means that package is not installed.
            getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Recursive. A folder that cannot be listed counts as 0. For example, a folder with files of
     * 10 and 30 bytes plus an empty subfolder gives 40.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        // Children go first, since File.delete does not remove a non-empty folder. Failed deletes
        // are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    /**
     * total is bytes across all groups. current and count are the top-level entries done and in
     * all.
     */
    private static class Groups {
        List<AppProcessInfo> cache = new ArrayList<>();
        List<AppProcessInfo> sysCache = new ArrayList<>();
        List<AppProcessInfo> log = new ArrayList<>();
        List<AppProcessInfo> temp = new ArrayList<>();
        List<AppProcessInfo> residue = new ArrayList<>();
        List<AppProcessInfo> apk = new ArrayList<>();
        long total;
        long current;
        long count;

        void add(List<AppProcessInfo> group, File file, String name) {
            long size = sizeOf(file);
            // Items of size 0, including unreadable folders, are left out.
            if (size <= 0) return;
            AppProcessInfo info = new AppProcessInfo();
            info.setAppName(name);
            info.setPath(file.getPath());
            info.setMemory(size);
            // Checked by default, so a clean without edits removes everything found.
            info.setCheck(true);
            group.add(info);
            total += size;
        }

        // The screen edits the lists it gets, so each delivery gets its own.
        Groups copy() {
            Groups groups = new Groups();
            // Only the lists are new. The AppProcessInfo objects inside are shared with the scan.
            groups.cache.addAll(cache);
            groups.sysCache.addAll(sysCache);
            groups.log.addAll(log);
            groups.temp.addAll(temp);
            groups.residue.addAll(residue);
            groups.apk.addAll(apk);
            groups.total = total;
            groups.current = current;
            groups.count = count;
            return groups;
        }
    }

    /**
     * Walks each top-level entry of external storage, publishing a copy after each one, so the
     * background walk and the main thread never share lists.
     */
    private class ScanTask extends AsyncTask<Void, Groups, Void> {
        private final Groups groups = new Groups();
        private File root;
        private File dataDir;

        @Override
        protected Void doInBackground(Void... params) {
            root = Environment.getExternalStorageDirectory();
            dataDir = new File(root, ANDROID_DATA);
            File[] entries = root.listFiles();
            // listFiles is null when storage cannot be read. onPostExecute then still delivers
            // empty groups.
            if (entries == null) return null;
            // Progress moves one step per top-level entry, so it is coarse. For example, 20
            // entries give steps of 5%.
            groups.count = entries.length;
            for (File entry : entries) {
                if (isCancelled()) return null;
                scan(entry);
                groups.current++;
                publishProgress(groups.copy());
            }
            return null;
        }

        private void scan(File file) {
            if (isCancelled()) return;
            if (file.isDirectory()) {
                File parent = file.getParentFile();
                String name = file.getName();
                // A direct child of Android/data is a package folder. If the package is not
                // installed, the whole folder is residue and is not walked further. If it is
                // installed, the folder is walked so its cache lands in the app cache group.
                if (dataDir.equals(parent)) {
                    if (!isInstalled(name)) {
                        groups.add(groups.residue, file, name);
                        return;
                    }
                } else if (CACHE_DIR.equalsIgnoreCase(name) || HIDDEN_CACHE_DIR.equalsIgnoreCase(name)) {
                    // Android/data/<pkg>/cache is named after the package.
                    if (dataDir.equals(parent.getParentFile())) {
                        groups.add(groups.cache, file, parent.getName());
                    } else {
                        // Named by its path relative to the storage root. For example, root
                        // /storage/emulated/0 and folder /storage/emulated/0/foo/cache give
                        // foo/cache.
                        groups.add(groups.sysCache, file, file.getPath().substring(root.getPath().length() + 1));
                    }
                    return;
                }
                File[] children = file.listFiles();
                if (children == null) return;
                for (File child : children) scan(child);
            } else {
                // Locale.US keeps lower-casing the same on every device locale, so APP.APK counts
                // as apk. Files with other suffixes are ignored.
                String name = file.getName().toLowerCase(Locale.US);
                if (name.endsWith(LOG_SUFFIX)) groups.add(groups.log, file, file.getName());
                else if (name.endsWith(TEMP_SUFFIX)) groups.add(groups.temp, file, file.getName());
                else if (name.endsWith(APK_SUFFIX)) groups.add(groups.apk, file, file.getName());
            }
        }

        @Override
        protected void onProgressUpdate(Groups... values) {
            // Updates arriving after cancel are dropped.
            if (isCancelled()) return;
            // Kept so that setScanListener can replay the latest result.
            lastResult = values[0];
            deliver(lastResult.copy());
            if (scanListener != null) scanListener.onScanProgress(lastResult.current, lastResult.count);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Not called after a cancel, so a cancelled scan never reports finished.
            scanFinished = true;
            // No progress was published because storage was unreadable or empty. Empty groups are
            // delivered so the listener still gets a result.
            if (lastResult == null) {
                lastResult = groups.copy();
                deliver(lastResult.copy());
            }
            if (scanListener != null) scanListener.onScanFinished();
        }
    }

    private class CleanTask extends AsyncTask<Void, Long, Void> {
        private final List<AppProcessInfo> items;
        private final ScanTaskListener listener;
        private long freedSize;

        CleanTask(List<AppProcessInfo> items, ScanTaskListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the thread that called cleanRubbish, before any delete.
            if (listener != null) listener.onStart();
        }

        @Override
        protected Void doInBackground(Void... params) {
            for (AppProcessInfo info : items) {
                if (isCancelled()) return null;
                delete(new File(info.getPath()));
                // Adds the size recorded at scan time. The disk is not measured again after the
                // delete.
                freedSize += info.getMemory();
                publishProgress(freedSize);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            if (!isCancelled() && listener != null) listener.onProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Skipped when the task is cancelled, so a replaced or cancelled clean never calls
            // onFinish.
            if (listener != null) listener.onFinish();
        }
    }
}
