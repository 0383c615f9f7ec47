package pribeno.solution.com.superspeed.listener;

import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * The junk scan's groups as they grow, then its end.
 */
public interface ScanListener {
    /**
     * Each call carries every group found so far, not only new items. size is the already
     * formatted total.
     */
    void onScanResult(List<AppProcessInfo> cacheList, List<AppProcessInfo> systemCacheList, List<AppProcessInfo> logList,
                      List<AppProcessInfo> tempList, List<AppProcessInfo> residueList, List<AppProcessInfo> apkList, String size);

    void onScanFinished();

    /**
     * current and total count entries, not bytes.
     */
    void onScanProgress(long current, long total);
}
