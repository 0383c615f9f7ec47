package pribeno.solution.com.superspeed.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permissions: onGranted at once when all are held, else they are asked for through
 * PermissionsActivity, which answers onGranted or onDenied with the ones refused.
 * No rationale or settings dialog is shown; the rationale and the Options titles are kept for them.
 */
public class Permissions {
    // The handler waiting for PermissionsActivity's answer.
    static PermissionHandler pendingHandler;

    /**
     * Below API 23 permissions are granted at install, so onGranted runs synchronously, before
     * check returns.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(context, permissions)) {
            handler.onGranted();
            return;
        }
        // Only one request can wait at a time. A second check before the answer replaces this
        // handler, which then never hears back.
        pendingHandler = handler;
        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions);
        // NEW_TASK lets a context that is not an activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only reached on API 23+, where Context.checkSelfPermission exists. An empty array counts as
     * all granted.
     */
    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static class Options {
        String infoTitle;
        String warningTitle;

        public void setInfoTitle(String infoTitle) {
            this.infoTitle = infoTitle;
        }

        public void setWarningTitle(String warningTitle) {
            this.warningTitle = warningTitle;
        }
    }
}
