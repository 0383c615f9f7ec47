/*
 * Keeps one shared set of in-memory caches keyed by string: lists of ApplicationInfo, lists of
 * AppProcessInfo, and BitmapDrawable icons. getInstance creates the shared instance on first use
 * and swaps any empty map for a fresh one before returning it. refreshCache asks CleanStateHelper
 * whether a refresh is due; if so, it clears all three maps and records the refresh with
 * markRefreshed. The maps are public fields, so callers read and fill them directly.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.core.app.ActivityHolder;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.view.CleanStateHelper;

public class AppCache {
    public static AppCache mInstance;
    public HashMap<String, ArrayList<ApplicationInfo>> appInfoCache = new HashMap<>();
    public HashMap<String, List<AppProcessInfo>> processCache = new HashMap<>();
    public HashMap<String, BitmapDrawable> drawableCache = new HashMap<>();

    /**
     * Creates the instance lazily on first call. A map is replaced only when ListUtil.isEmpty
     * reports it as null or holding no entries, so filled maps are kept.
     */
    public static AppCache getInstance() {
        if (mInstance == null)
            mInstance = new AppCache();
        if (ListUtil.isEmpty(mInstance.appInfoCache))
            mInstance.appInfoCache = new HashMap<>();
        if (ListUtil.isEmpty(mInstance.processCache))
            mInstance.processCache = new HashMap<>();
        if (ListUtil.isEmpty(mInstance.drawableCache))
            mInstance.drawableCache = new HashMap<>();
        return mInstance;
    }

    public void clearCache() {
        if (appInfoCache != null) appInfoCache.clear();
        if (appInfoCache != null) {
            processCache.clear();
        }
        if (appInfoCache != null) {
            drawableCache.clear();
        }
    }

    /**
     * Reads and reassigns mInstance's maps rather than this instance's, so getInstance must have
     * run first or mInstance is null here.
     */
    public void refreshCache() {
        if (CleanStateHelper.needsRefresh(ActivityHolder.getContext().getApplicationContext())) {
            clearCache();
            if (ListUtil.isEmpty(mInstance.appInfoCache))
                mInstance.appInfoCache = new HashMap<>();
            if (ListUtil.isEmpty(mInstance.processCache))
                mInstance.processCache = new HashMap<>();
            if (ListUtil.isEmpty(mInstance.drawableCache))
                mInstance.drawableCache = new HashMap<>();
            CleanStateHelper.markRefreshed(ActivityHolder.getContext().getApplicationContext());
        }
    }
}
