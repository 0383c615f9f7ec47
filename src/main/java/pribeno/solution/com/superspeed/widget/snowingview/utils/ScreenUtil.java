package pribeno.solution.com.superspeed.widget.snowingview.utils;

import android.content.Context;

import pribeno.solution.com.superspeed.utils.DensityUtils;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        // The int cast truncates the float metric toward zero.
        return (int) DensityUtils.getDisplayMetric(context, 2);
    }

    public static int getScreenHeight(Context context) {
        return (int) DensityUtils.getDisplayMetric(context, 3);
    }
}
