package pribeno.solution.com.superspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import pribeno.solution.com.superspeed.api.VMClient;
import pribeno.solution.com.superspeed.ui.batery.BatteryHost;

/**
 * Runs the app in Robolectric, its host here: starts the launcher activity of the manifest, follows the
 * screens it opens and prints each one's class and visible texts; -Dtap=a,b taps those views (by id name
 * or text) in turn, each on the screen (or its shown dialog) when the app has gone quiet, with a touch at the
 * view's middle as a finger does; "wait" lets 20 seconds pass, "swipe:ID" drags a finger right to left across it. The phone has a few other apps, a battery and
 * a big file, and draws its views, so that animations run.
 * mvn -q test -Dtest=Launcher -Dtap=junkFiles,tvClean
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // some junk in its storage, which the junk scan finds once the app binds it
        // and a video of 12 MB (sparse), which Big Files finds
        File storage = Environment.getExternalStorageDirectory();
        for (String junk : new String[]{"Download/old.apk", "logs/app.log", "tmp/upload.tmp", "Movies/holiday.mp4"}) {
            File file = new File(storage, junk);
            // Parent folders are created first, or RandomAccessFile could not create the file.
            file.getParentFile().mkdirs();
            try (RandomAccessFile content = new RandomAccessFile(file, "rw")) {
                // setLength makes a file of 12,000,000 bytes for the video and 300,000 bytes for
                // the rest, without writing any content.
                content.setLength(junk.endsWith(".mp4") ? 12_000_000 : 300_000);
            }
        }
        // its battery, as the system reports it
        BatteryHost.battery(64);
        Host.serveRubbishService(app);
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("tap", "").split(",")));
        // With no -Dtap, split gives a single empty string. Removing it leaves no taps, and "a,,b"
        // becomes "a", "b".
        taps.remove("");
        // Real draw traversals make onDraw run, so animations that schedule their next frame from
        // a draw keep going.
        ShadowView.setUseRealDrawTraversals(true);
        Host.install(app, "com.example.game", "Game");
        Host.install(app, "com.example.chat", "Chat");
        Host.install(app, "com.example.maps", "Maps");
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (true) {
            Intent next = waitForNextScreen();
            // The screen is printed on every pass, before its next step is handled.
            print(screen);
            // An intent with no component is meant for another app and is not opened here.
            if (next != null && next.getComponent() == null) {
                // an intent for another app (the store, the system's settings): handed on, the screen stays
                System.out.println("to another app: " + next.getAction() + (next.getData() != null ? " " + next.getData() : ""));
            } else if (next != null) {
                screen = open(next);
            } else if (!taps.isEmpty()) {
                String tap = taps.remove(0);
                if (tap.equals("wait")) {
                    System.out.println("wait");
                    // 400 rounds of 50 ms are 20 seconds of looper time. The short sleeps let
                    // background threads keep up.
                    for (int i = 0; i < 400; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                        Thread.sleep(5);
                    }
                    continue;
                }
                boolean swipe = tap.startsWith("swipe:");
                // "swipe:" is 6 characters long.
                tap = tap.substring(swipe ? 6 : 0);
                // This is 0 when no id has that name, and then only the text can match.
                int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A showing dialog is searched first, since it covers the screen.
                View entry = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), id, tap) : null;
                if (entry == null) {
                    entry = find(screen.getWindow().getDecorView(), id, tap);
                }
                if (entry == null || !entry.isShown() || entry.getWidth() == 0 || entry.getHeight() == 0) {
                    System.out.println(entry == null ? "no " + tap : "not on screen: " + tap);
                    // Returning ends the run without a failure, after the message.
                    return;
                }
                System.out.println((swipe ? "swipe " : "tap ") + tap);
                if (swipe) {
                    swipe(entry);
                } else {
                    touch(entry);
                }
            } else {
                return;
            }
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    // a finger on the middle of the view: the window hands the touch to what is drawn there
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Window coordinates are dispatched from the root view, so hit testing hands the touch to
        // whatever is drawn there.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // a finger dragging from right to left across the view, as to the next page
    private static void swipe(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The finger starts at 90% of the width and moves 8% every 10 ms, reaching 10% after 10
        // moves. On a view 1000 px wide it goes from 900 px to 100 px, 80 px per move.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, at[0] + view.getWidth() * (0.9f - 0.08f * i), y, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, at[0] + view.getWidth() * 0.1f, y, 0));
    }

    // the screen the current one opens, or null once it has been quiet for a few seconds
    private Intent waitForNextScreen() throws InterruptedException {
        // The wait ends after 60 quiet rounds in a row, 3 seconds of looper time, or after 1200
        // rounds at most, 60 seconds.
        for (int quiet = 0, i = 0; quiet < 60 && i < 1200; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle()
                    && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
            // Any busy round starts the quiet count over.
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

    // the view with that id name, or the clickable view holding that text; one on screen first
    private static View find(View view, int id, String tap) {
        View shown = find(view, id, tap, true);
        // A view that is on screen wins over a hidden one with the same id or text.
        return shown != null ? shown : find(view, id, tap, false);
    }

    private static View find(View view, int id, String tap, boolean shownOnly) {
        // In the shown pass, views that are invisible or fully off screen are skipped along with
        // their children.
        if (shownOnly && (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect()))) {
            return null;
        }
        if (id != 0 && view.getId() == id) {
            return view;
        }
        // Matched against the whole text; a partial match does not count.
        if (view instanceof TextView && tap.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, tap, shownOnly);
                if (found != null) {
                    // An unclickable match gives way to its nearest clickable ancestor, so the
                    // touch lands on the view that handles the click.
                    return found.isClickable() || !view.isClickable() ? found : view;
                }
            }
        }
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        // Only the latest dialog is printed, and only while it shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // Views that are gone or invisible are skipped, children included.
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
