package pribeno.solution.com.superspeed.view;

import android.content.Context;

import pribeno.solution.com.superspeed.utils.CacheStore;

/**
 * Remembers when each job was last done, so that a screen opened again within
 * CLEAN_INTERVAL shows its finished state instead of running the job again.
 */
public class CleanStateHelper {
    /**
     * Five minutes, 300,000 ms.
     */
    public static final long CLEAN_INTERVAL = 5 * 60 * 1000L;

    /**
     * One key per job; the CPU cooler and the battery saver both use KEY_BATTERY.
     */
    static final String KEY_BOOST = "clean_state_boost_time";
    static final String KEY_CLEAN = "clean_state_clean_time";
    static final String KEY_BATTERY = "clean_state_battery_time";
    static final String KEY_OPTIMIZE = "clean_state_optimize_time";
    static final String KEY_REFRESH = "clean_state_refresh_time";

    private static boolean needsRun(Context context, String key) {
        // A stored time later than now gives a negative difference, so the job counts as done
        // until the clock passes it again.
        return System.currentTimeMillis() - CacheStore.getLong(context, key) >= CLEAN_INTERVAL;
    }

    private static void markDone(Context context, String key) {
        CacheStore.putLong(context, key, System.currentTimeMillis());
    }

    // Phone boost
    public static boolean needsBoost(Context context) {
        return needsRun(context, KEY_BOOST);
    }

    public static void setNeedsBoost(Context context, boolean needsBoost) {
        // Writing 0 makes the difference the whole current epoch time, so the next check always
        // runs the job.
        CacheStore.putLong(context, KEY_BOOST, needsBoost ? 0 : System.currentTimeMillis());
    }

    // Junk clean and big files
    public static boolean needsClean(Context context) {
        return needsRun(context, KEY_CLEAN);
    }

    public static void markCleaned(Context context) {
        markDone(context, KEY_CLEAN);
    }

    // Battery saver
    public static boolean needsBatterySave(Context context) {
        return needsRun(context, KEY_BATTERY);
    }

    public static void markBatterySaved(Context context) {
        markDone(context, KEY_BATTERY);
    }

    // Battery optimize
    public static boolean needsOptimize(Context context) {
        return needsRun(context, KEY_OPTIMIZE);
    }

    public static void onOptimized(Context context) {
        markDone(context, KEY_OPTIMIZE);
    }

    // App list cache
    public static boolean needsRefresh(Context context) {
        return needsRun(context, KEY_REFRESH);
    }

    public static void markRefreshed(Context context) {
        markDone(context, KEY_REFRESH);
    }

    public static int getInt(Context context, String key) {
        return CacheStore.getInt(context, key);
    }
}
