package pribeno.solution.com.superspeed.utils;

import android.content.Context;

public class ScreenSize {
    public static int getWidth(Context context) {
        // The cast drops any fraction of the metric.
        return (int) DensityUtils.getDisplayMetric(context, 2);
    }

    public static int getHeight(Context context) {
        return (int) DensityUtils.getDisplayMetric(context, 3);
    }
}
