package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pribeno.solution.com.superspeed.manager.bean.AppInformBean;

public class InstalledAppUtils {
    /**
     * Returns an empty list when the system query fails.
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<PackageInfo> infoList = new ArrayList<>();
        try {
            infoList = packageManager.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infoList;
    }

    /**
     * Returns 0 when the file is missing, and also on a null source path, whose exception is
     * caught.
     */
    public static long getLastModifiedTime(ApplicationInfo applicationInfo) {
        try {
            String sourcedir = applicationInfo.sourceDir;
            File file = new File(sourcedir);
            return file.lastModified();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Updated system apps also count as system apps; a null info counts as a user app.
     */
    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        boolean isSysApp = false;
        if (applicationInfo != null) {
            isSysApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        }

        return isSysApp;
    }

    /**
     * With isDisplayEnabled, only user apps that are enabled are listed; otherwise every package
     * is listed and mIsSystem is left unset.
     */
    public static List<AppInformBean> getAppInfoList(Context context, boolean isDisplayEnabled) {
        List<PackageInfo> packageInfoList = getInstalledPackages(context);
        List<AppInformBean> appInformList = new ArrayList();
        Iterator iterator = packageInfoList.iterator();

        while (true) {
            while (true) {
                while (iterator.hasNext()) {
                    PackageInfo packageInfo = (PackageInfo) iterator.next();
                    AppInformBean mAppInformation = new AppInformBean();
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    if (isDisplayEnabled) {
                        // An app whose info cannot be looked up counts as disabled and is left
                        // out.
                        if (!isSystemApp(applicationInfo) && !isAppDisabled(context, packageInfo.packageName)) {
                            mAppInformation.setmPackageInfo(packageInfo);
                            mAppInformation.setmPackageName(packageInfo.packageName);
                            mAppInformation.setmName(getAppLabel(context, applicationInfo));
                            mAppInformation.setmDrawable(getAppIcon(context, packageInfo.packageName));
                            mAppInformation.setmSize(getApkSize(applicationInfo));
                            mAppInformation.setmIsSystem(false);
                            mAppInformation.setmInstallTime(getLastModifiedTime(applicationInfo));
                            appInformList.add(mAppInformation);
                        }
                    } else {
                        mAppInformation.setmPackageInfo(packageInfo);
                        mAppInformation.setmPackageName(packageInfo.packageName);
                        mAppInformation.setmPackageName(packageInfo.packageName);
                        mAppInformation.setmName(getAppLabel(context, applicationInfo));
                        mAppInformation.setmDrawable(getAppIcon(context, packageInfo.packageName));
                        mAppInformation.setmSize(getApkSize(applicationInfo));
                        mAppInformation.setmInstallTime(getLastModifiedTime(applicationInfo));
                        appInformList.add(mAppInformation);
                    }
                }

                // Sorted by the natural order of AppInformBean.
                Collections.sort(appInformList);
                return appInformList;
            }
        }
    }

    /**
     * Returns true when the package cannot be found, so unknown packages are treated as disabled.
     */
    public static boolean isAppDisabled(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            return !applicationInfo.enabled;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        return applicationInfo.loadLabel(packageManager).toString();
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (packageName != null) {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();

            try {
                // Returns null when the package was uninstalled in the meantime.
                PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                return info.applicationInfo.loadIcon(packageManager);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * File.length gives 0 for a missing file; a null path lands in the catch and also gives 0.
     */
    public static long getApkSize(ApplicationInfo applicationInfo) {
        try {
            String sourcedir = applicationInfo.publicSourceDir;
            File file = new File(sourcedir);
            return file.length();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Decides whether a package may be cleaned. Each test is a case-insensitive substring match on
     * the trimmed name, so any hit excludes it.
     */
    public static boolean isCleanablePackage(String packageName) {
        // Names that ListUtil.isEmpty reports as empty are never cleanable.
        if (ListUtil.isEmpty(packageName)) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("pribeno.solution.com")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("pribeno.solution.com.superspeed.service")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("facebook")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("facebook.ads")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("google")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("com.google.android.gms")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("ironsource")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("com.unity3d")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("com.unity3d.ads")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("youtube")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("instagram")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("tiktok")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("firebase")) {
            return false;
        } else if (packageName.trim().toLowerCase().contains("com.calmeren.fastcharging.batterylife.battery.saver.optimize")) {
            return false;
        } else {
            if (ListUtil.isNotEmpty("com.calmeren.fastcharging.batterylife.battery.saver.optimize,com.calmeren.phonebooster.phone.cleaner.fast")) {
                // Comma-separated extra keys, each matched as a substring; one hit excludes the
                // package.
                String[] keys = "com.calmeren.fastcharging.batterylife.battery.saver.optimize,com.calmeren.phonebooster.phone.cleaner.fast".split(",");
                if (ListUtil.isEmpty(keys)) {
                    return false;
                }

                for (String key : keys) {
                    if (packageName.trim().toLowerCase().equals(key.trim().toLowerCase()) || packageName.trim().toLowerCase().contains(key.trim().toLowerCase())) {
                        System.out.println("isCheckPackageName" + packageName);
                        return false;
                    }
                }
            }

            return true;
        }
    }
}
