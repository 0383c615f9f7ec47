/*
 * Builds, once per process, a snapshot of every installed package as AppProcessInfo records. Each
 * record is sorted into user and system lists and also into a combined list. A second pass marks
 * as checked, and collects, the package returned by DefaultAppHelper.getDefaultPackage plus any
 * package whose name contains "com.android.contacts". All the work happens in the constructor, so
 * the first getInstance call does the full scan on the calling thread.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public class InstalledAppLoader {
    private List<AppProcessInfo> userApps = new ArrayList<>();
    private List<AppProcessInfo> systemApps = new ArrayList<>();
    private List<AppProcessInfo> allApps = new ArrayList<>();
    private boolean cancelled;

    private List<AppProcessInfo> selectedApps;

    public static InstalledAppLoader instance;

    /**
     * Uses double-checked locking, so later calls return the same loader and ignore their context.
     */
    public static InstalledAppLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (InstalledAppLoader.class) {
                if (instance == null) {
                    instance = new InstalledAppLoader(context);
                }
            }
        }
        return instance;
    }

    public InstalledAppLoader(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packInfos.size(); i++) {
            try {
                // When cancelled is true, the constructor returns at once, leaving the lists only
                // partly built.
                if (cancelled) return;
                PackageInfo packInfo = packInfos.get(i);
                AppProcessInfo app = new AppProcessInfo();
                if (packInfo != null) {
                    app.setCheck(false);
                    app.setMemory(0);
                    app.setProcessName(packInfo.packageName);
                    // Each package is wrapped in its own try, so an exception while loading one
                    // icon or label is printed and the loop moves on to the next package.
                    app.setAppIcon(packInfo.applicationInfo.loadIcon(context.getPackageManager()));
                    app.setAppName(packInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                    app.setAppPkg(packInfo.packageName);
                    // A package is a user app when the FLAG_SYSTEM bit is clear. Every record is
                    // also added to allApps.
                    if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                        app.setSystem(false);
                        userApps.add(app);
                    } else {
                        app.setSystem(true);
                        systemApps.add(app);
                    }
                    allApps.add(app);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        selectedApps = new ArrayList<>();
        for (int i = 0; i < allApps.size(); i++) {
            if (cancelled) return;
            AppProcessInfo info = allApps.get(i);
            // DefaultAppHelper.getDefaultPackage is called up to twice per app, and nothing is
            // selected when it returns null.
            if (info != null && context != null && DefaultAppHelper.getDefaultPackage(context) != null && (DefaultAppHelper.getDefaultPackage(context).equals(info.getAppPkg()) || info.getAppPkg().contains("com.android.contacts"))) {
                info.setCheck(true);
                selectedApps.add(info);
            }
        }
        LogUtils.log("APP load end");

    }
}
