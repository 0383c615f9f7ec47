/*
 * Writes info-level logs under the tag "Tip", prefixing each message with a tab.
 */
package pribeno.solution.com.superspeed.utils;

import android.util.Log;

public class LogUtils {
    public static String TAG;

    static {
        TAG = "Tip";
    }

    public static void log(String message) {
        Log.i(TAG, "\t" + message);
    }
}
