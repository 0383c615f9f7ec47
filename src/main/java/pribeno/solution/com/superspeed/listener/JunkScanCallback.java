package pribeno.solution.com.superspeed.listener;

import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * The big-file scan: its progress, the files found so far with the path being read, its end.
 */
public interface JunkScanCallback {
    /**
     * Both are counts, so current/total is the share done. For example, 3 of 12 is 25%.
     */
    void onProgress(long current, long total);

    void onScanUpdate(List<AppProcessInfo> files, String path);

    void onFinish();
}
