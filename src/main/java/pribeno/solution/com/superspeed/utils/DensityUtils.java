/*
 * Collects stateless static helpers. They cover screen metrics and dp conversion, float-to-text
 * formatting, random floats within a range, and installed-package lookups. They also report total
 * and used RAM, read from /proc/meminfo and ActivityManager, and copy an APK file's label, icon
 * and version into an AppProcessInfo.
 */
package pribeno.solution.com.superspeed.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public class DensityUtils {
    /**
     * Hides only the navigation bar; the status bar is left alone. With the plain IMMERSIVE flag,
     * a swipe from the edge brings the bars back.
     */
    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(option);

    }

    /**
     * Calculates a scale factor that can be used in
     * places of the actual density to provide a better scaling factor.
     */
    public static float getScaleFactor(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Averages three ratios against a 720x1184 screen at density 2. Example: 1080x1920 at
        // density 3 gives 1.5, 1.62 and 1.5, averaging about 1.54.
        float widthScale = metrics.widthPixels / 720f;
        float heightScale = metrics.heightPixels / 1184f;
        float densityScale = metrics.density / 2f;
        float scale = (widthScale + heightScale + densityScale) / 3f;
        return scale;
    }

    /**
     * Returns the status bar height in pixels, or -1 if the resource is not found.
     *
     * @param context
     * @return px
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        // getIdentifier returns 0 when the name is not found in the "android" package, which is
        // why only a positive id is used.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @param context
     * @param value   1 for density, 2 for width in pixels, otherwise height in pixels
     * @return the requested display metric
     */
    public static float getDisplayMetric(Context context, int value) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        switch (value) {
            case 1:
                return dm.density;
            case 2:
                return dm.widthPixels;
            default:
                return dm.heightPixels;
        }
    }

    /**
     * Float text always has a decimal part. Example: 2.0f returns "2.0" unchanged, 3.14159f
     * becomes "3.1", and 2.96f becomes "3", because "##.#" drops a trailing zero after rounding.
     */
    public static String formatFloat(float value) {
        String string = value + "";
        if (string.contains(".")) {
            if (!string.endsWith(".0")) {
                DecimalFormat decimalFormat = new DecimalFormat("##.#");
                return decimalFormat.format(value);
            } else {
                return value + "";
            }
        } else {
            return value + ".0";
        }
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 3dp
        // at density 1.5 gives 4.5 + 0.5, which is 5.
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

    /**
     * The argument order does not matter: count is the truncated absolute difference, and a
     * difference below 1 returns largest directly. Otherwise the result is the smaller bound, plus
     * a random int in [0, count), plus a random fraction in [0, 1). Example: (10, 5) gives values
     * from 5.00 to 10.00 after rounding.
     */
    public static float randomFloatBetween(float largest, float lowest) {
        float randomValue, temp = 0;
        Random ran = new Random();
        randomValue = ran.nextFloat();
        int count = (int) Math.abs(largest - lowest);
        if (count <= 0)
            return largest;
        if (largest > lowest) {
            temp = ran.nextInt(count);
            randomValue += temp + lowest;

        } else if (largest < lowest) {
            temp = ran.nextInt(count);
            randomValue += temp + largest;

        } else if (largest == lowest) {
            randomValue += largest;
        }

        // Draws again when the unrounded value lands exactly on largest.
        if (largest != lowest && largest == randomValue)
            return randomFloatBetween(largest, lowest);
        else {
            // Rounds to two decimals. Example: 7.4567 becomes 745.67, rounds to 746, and is
            // divided back to 7.46.
            float d = Math.round(randomValue * 100);
            return d / 100;
        }
    }

    /**
     * Scans the installed list linearly and stops at the first exact package-name match. A null or
     * empty list returns false.
     */
    public static boolean isPackageInstalled(Context appcontext, String packagename) {
        PackageManager pm = appcontext.getPackageManager();
        List<PackageInfo> info = pm.getInstalledPackages(0);
        boolean isHavePackage = false;
        if (info != null) {
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i).packageName.equals(packagename)) {
                    isHavePackage = true;
                    break;
                } else
                    continue;
            }
        }

        return isHavePackage;
    }


    /**
     * "##" keeps no decimals, and DecimalFormat's default HALF_EVEN rounding applies. Example:
     * 2.5f gives "2" and 3.7f gives "4".
     */
    public static String formatFloatInt(float value) {
        String string = value + "";
        if (string.contains(".")) {
            DecimalFormat decimalFormat = new DecimalFormat("##");
            return decimalFormat.format(value);
        } else {
            return value + "";
        }
    }

    public static long getTotalMemory() {
        String str1 = "/proc/meminfo";// 系统内存信息文件
        String str2;
        String memTotalLine = "";
        long initial_memory = 0;

        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            str2 = localBufferedReader.readLine();


            // Reads every line and keeps the last one that contains "MemTotal". Example:
            // "MemTotal:  3902436 kB" splits to field 1, "3902436", which times 1024 gives
            // 3996094464 bytes. An IOException leaves the result at 0.
            while (str2 != null) {
                if (str2.contains("MemTotal")) {
                    memTotalLine = str2;
                }
                str2 = localBufferedReader.readLine();

            }

            initial_memory = Long.valueOf(memTotalLine.split("\\s+")[1]).longValue() * 1024;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            localBufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return initial_memory;
    }

    // Returns used memory: total memory minus currently available memory.
    public static long getUsedMemory(Context context) {

        // Both values are in bytes. If getTotalMemory falls back to 0, Math.abs makes the result
        // equal to availMem.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return Math.abs(getTotalMemory() - mi.availMem);
    }

    /**
     * Reads an APK file without installing it. Pointing sourceDir and publicSourceDir at the file
     * lets PackageManager load the label and icon from the archive. If the archive cannot be
     * parsed, an empty AppProcessInfo is returned rather than null.
     */
    public static AppProcessInfo getAppInfoFromApk(Context context, String apkPath) {
        AppProcessInfo info = new AppProcessInfo();
        Context applicationContext = context.getApplicationContext();
        PackageManager pm = applicationContext.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkPath, 0);
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            String packageName = appInfo.packageName;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            info.setAppName(pm.getApplicationLabel(appInfo).toString());
            info.setAppPkg(packageName);
            info.setVersion(pkgInfo.versionName);
            info.setPath(apkPath);
            info.setAppIcon(pm.getApplicationIcon(appInfo));
        }
        return info;
    }
}
