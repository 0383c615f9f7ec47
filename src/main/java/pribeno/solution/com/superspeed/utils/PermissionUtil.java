/*
 * Checks whether this app may read usage stats, and passes a message on through a toast.
 */
package pribeno.solution.com.superspeed.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class PermissionUtil {
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Usage stats access is reported as not granted below API 21.
            return false;
        }
        AppOpsManager appOps = (AppOpsManager)
                context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts as granted here. MODE_DEFAULT is settled by the manifest
        // permission check below.
        boolean granted = mode == AppOpsManager.MODE_ALLOWED;

        if (mode == AppOpsManager.MODE_DEFAULT) {
            // App-ops mode is default, so the permission is evaluated using PackageManager.
            granted = (context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED);
        }
        return granted;

    }

    /**
     * Only shows the given message with ToastUtils.showToast.
     */
    public static void openUsageSettings(Context context, String message) {
        ToastUtils.showToast(context, message);
    }
}
