package app.core.base.utils;

import android.content.Context;

import pribeno.solution.com.superspeed.utils.CacheStore;

/**
 * Spaces the popup ads: none before timeStart seconds after the config was set
 * (preference time_config_show), then at most one per offset seconds.
 */
public class AdsFrequency {
    private static long lastShowTime;

    public static boolean canShow(Context context, int timeStart, int offset) {
        long now = System.currentTimeMillis();
        // Seconds become milliseconds in long math; after reset, only the timeStart gap can block.
        if (now - CacheStore.getLong(context, "time_config_show") < timeStart * 1000L
                || now - lastShowTime < offset * 1000L) {
            return false;
        }
        // A true answer counts as a show.
        lastShowTime = now;
        return true;
    }

    public static void reset() {
        lastShowTime = 0;
    }
}
