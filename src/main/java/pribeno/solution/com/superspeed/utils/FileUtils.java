package pribeno.solution.com.superspeed.utils;

import android.content.Context;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.io.File;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public class FileUtils {
    // Files of this size or more are listed as big files.
    public static final long BIG_FILE_SIZE = 10 * 1024 * 1024L;

    public static boolean isBigFile(File file) {
        // A missing file has length 0, so it is never a big file.
        return file.length() >= BIG_FILE_SIZE;
    }

    // A found file as a list row; it starts unchecked, the user picks what to delete.
    public static AppProcessInfo toAppProcessInfo(Context context, File file) {
        AppProcessInfo info = new AppProcessInfo();
        info.setAppName(file.getName());
        info.setAppIcon(context.getResources().getDrawable(R.drawable.clean_rubbish_bigfile));
        info.setMemory(file.length());
        info.setPath(file.getPath());
        return info;
    }
}
