package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class DefaultAppHelper {
    // The package of the default home screen (launcher), or null when there is none: with several
    // launchers and none chosen, the system's chooser (package "android") answers.
    public static String getDefaultPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only activities that declare the default category, as home
        // activities do.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Either the result or its activityInfo can be null; both give null.
        return info != null && info.activityInfo != null && !"android".equals(info.activityInfo.packageName)
                ? info.activityInfo.packageName : null;
    }
}
