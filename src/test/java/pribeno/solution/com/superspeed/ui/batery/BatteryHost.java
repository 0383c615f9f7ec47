package pribeno.solution.com.superspeed.ui.batery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.time.Duration;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.utils.AppCache;

/** The phone the battery screens run on: launchable apps, a running app, the battery level (broadcast and capacity). */
public final class BatteryHost {
    /**
     * One large off-screen bitmap, reused for every frame drawn in run.
     */
    private static final Canvas frame = new Canvas(Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888));

    // What the app keeps in statics outlives a test's application: the app list cache and ProcessManager's context
    public static void reset() {
        AppCache.getInstance().clearCache();
        // Nulling the field lets init build a new instance with this test's application.
        ReflectionHelpers.setStaticField(ProcessManager.class, "instance", null);
        ProcessManager.init(RuntimeEnvironment.getApplication());
    }

    // Launchable apps with icons; each package is "com.other." + its label in lower case
    public static void installApps(String... labels) {
        for (String label : labels) {
            Host.install(RuntimeEnvironment.getApplication(), "com.other." + label.toLowerCase(), label);
        }
    }

    public static ActivityManager runningApp(String pkg) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the whole process list with this single app, as process 2.
        shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(pkg, 2, new String[]{pkg})));
        return am;
    }

    public static void battery(int level) {
        // The sticky broadcast serves readers of ACTION_BATTERY_CHANGED and the capacity property
        // serves BatteryManager readers, so both see one level. Scale 100 makes the level a
        // percent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf((BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
    }

    // Opened as the home opens screens
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.putExtra("KEY_IN_APP_OPEN", true)).setup().get();
    }

    // Runs the screen for the given time: the main looper in short steps, the worker threads between
    // them, and a drawn frame after each (Robolectric never draws; layout animations advance on draws)
    public static void run(Activity screen, long millis) throws InterruptedException {
        View window = screen.getWindow().getDecorView();
        // E.g. 2000 ms gives 40 steps of 50 ms. Any positive time under 50 still runs one step.
        for (long t = 0; t < millis; t += 50) {
            // idleFor only moves the fake clock; the short real sleep lets worker threads make
            // progress.
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Drawing time is set by hand to the advanced clock. Otherwise the draw-driven
            // animations would not see time pass.
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(frame);
        }
    }
}
