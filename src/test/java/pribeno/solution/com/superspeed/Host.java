package pribeno.solution.com.superspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import pribeno.solution.com.superspeed.service.RubbishService;

/** Drives the paused main looper and the real background threads of a screen under test. */
public class Host {

    public static void waitFor(BooleanSupplier done) {
        // Up to 600 rounds, each advancing 50 ms of looper time and sleeping 50 ms, which is about
        // 30 seconds. The condition is tested first, so one that already holds returns at once.
        for (int i = 0; i < 600; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            // idleFor moves the paused looper's clock forward and runs delayed tasks. The sleep
            // gives real background threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    // an installed app with a launcher activity, as the phone's other apps
    public static void install(Application app, String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.processName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        // A launcher intent that resolves, so queries for launchable apps find this package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);
        // An 8 by 8 icon, so code that loads app icons gets a drawable.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    // Robolectric creates no service on bindService: the junk scan's bound service is served here
    public static void serveRubbishService(Application app) {
        Intent bind = new Intent(app, RubbishService.class);
        // Binding to RubbishService then receives the binder of a service that has really been
        // created.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(RubbishService.class, bind).create().get().onBind(bind));
    }

    // a feature's result grid is filled once its work is done
    public static boolean resultShown(Activity feature) {
        RecyclerView grid = feature.findViewById(R.id.recyclerView);
        // The grid counts as filled once it has an adapter.
        return grid != null && grid.getAdapter() != null;
    }
}
