package pribeno.solution.com.superspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import pribeno.solution.com.superspeed.api.VMClient;
import pribeno.solution.com.superspeed.service.RubbishService;

/**
 * Runs the app in Robolectric, its host here: starts the launcher activity of the manifest, follows the
 * screens it opens and prints each one's class and visible texts; -Dtap=&lt;id&gt; taps that home entry.
 * mvn -q test -Dtest=Launcher -Dtap=junkFiles
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        // no config server here: the app falls back to its bundled ad config
        VMClient.setBaseUrl("http://localhost:1/");
        // frames come as time passes, as on a phone, so endless animations do not hold the clock
        ShadowChoreographer.setPaused(true);
        // the user allows the permissions the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Robolectric creates no service on bindService: the app's bound service is made here
        Intent bind = new Intent(app, RubbishService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(RubbishService.class, bind).create().get().onBind(bind));
        String tap = System.getProperty("tap");
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            next = waitForNextScreen();
            print(screen);
            if (next == null && tap != null) {
                int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
                View entry = screen.findViewById(id);
                if (entry != null) {
                    System.out.println("tap " + tap);
                    entry.performClick();
                    tap = null;
                    next = waitForNextScreen();
                }
            }
        }
    }

    // the screen the current one opens, or null once it has been quiet for a few seconds
    private Intent waitForNextScreen() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 60 && i < 1200; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle()
                    && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
            quiet = idle ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
