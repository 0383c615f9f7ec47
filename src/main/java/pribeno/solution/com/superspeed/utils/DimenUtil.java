package pribeno.solution.com.superspeed.utils;

import android.content.Context;

public class DimenUtil {
    public static int dpToPx(Context context, int dp) {
        // Returns pixels for this context's display density.
        return DensityUtils.dpToPx(context, dp);
    }
}
