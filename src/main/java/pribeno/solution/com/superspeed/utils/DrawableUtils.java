package pribeno.solution.com.superspeed.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class DrawableUtils {

    /**
     * Holds only the latest converted bitmap, which is the only one recycleBitmap can release.
     */
    private static Bitmap bitmap;

    @SuppressLint("WrongConstant")
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            int width = drawable.getIntrinsicWidth();
            // Needs a positive intrinsic size; drawables reporting -1, such as plain colors, make
            // createBitmap throw.
            int height = drawable.getIntrinsicHeight();
            // -1 is PixelFormat.OPAQUE, so opaque drawables get RGB_565 and all others keep alpha
            // in ARGB_8888.
            bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Keeps apps that have a launch intent and returns them in random order; a null context yields
     * an empty list.
     */
    public static ArrayList<ApplicationInfo> filterLaunchable(Context context, ArrayList<ApplicationInfo> installedApps) {
        ArrayList<ApplicationInfo> launchableApps = new ArrayList<>();
        Iterator iterator = installedApps.iterator();

        while (true) {
            while (iterator.hasNext()) {
                ApplicationInfo installedApp = (ApplicationInfo) iterator.next();

                try {
                    if (context != null && context.getPackageManager().getLaunchIntentForPackage(installedApp.packageName) != null) {
                        launchableApps.add(installedApp);
                    }
                } catch (Exception e) {
                    // A failed lookup skips that one app and the loop goes on.
                    e.printStackTrace();
                }
            }

            Collections.shuffle(launchableApps);
            return launchableApps;
        }
    }

    /**
     * Returns null when the package is unknown or has no application info.
     */
    public static Drawable getPackageIcon(Context context, String packageName) {
        Drawable drawable = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                drawable = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }

    public static void recycleBitmap() {
        if (DrawableUtils.bitmap != null) {
            DrawableUtils.bitmap.recycle();
        }

        System.gc();
    }

    public static Drawable getTintedDrawable(Context context, int drawable, int color) {
        Drawable iconDraw = context.getResources().getDrawable(drawable);
        iconDraw = DrawableCompat.wrap(iconDraw);
        DrawableCompat.setTintList(iconDraw, ColorStateList.valueOf(context.getResources().getColor(color)));
        return iconDraw;
    }

    public static Drawable getWrappedDrawable(Context context, int drawable) {
        Drawable iconDraw = context.getResources().getDrawable(drawable);
        iconDraw = DrawableCompat.wrap(iconDraw);
        return iconDraw;
    }
}
