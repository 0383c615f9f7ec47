package pribeno.solution.com.superspeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.task.ProcessScanTaskTest;
import pribeno.solution.com.superspeed.view.CleanStateHelper;

// The app list leaves through a layout animation, which runs only when the views are drawn.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProcessScanTaskTest.KillRecorder.class)
public class MemoryCleanMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowView.setUseRealDrawTraversals(true);
        ProcessScanTaskTest.KillRecorder.killed.clear();
        install("com.other.game", "Game");
        install("com.other.chat", "Chat");
        install("com.other.maps", "Maps");
    }

    @Test
    public void boostKillsTheCheckedAppsThenShowsTheResultAndBackWaitsForIt() throws Exception {
        MemoryCleanMainActivity screen = open();
        ListView list = screen.findViewById(R.id.memory_appList);
        TextView total = screen.findViewById(R.id.memory_size);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("3 apps slow down your phone", total.getText().toString());

        list.getChildAt(1).performClick();
        assertEquals("2 apps slow down your phone", total.getText().toString());
        Set<String> checked = new HashSet<>(Arrays.asList("com.other.game", "com.other.chat", "com.other.maps"));
        checked.remove("com.other." + ((AppProcessInfo) list.getItemAtPosition(1)).getAppName().toLowerCase());

        screen.findViewById(R.id.memory_cleanBtn).performClick();
        screen.onBackPressed();
        assertEquals("Function is active , you cannot return at this time ...", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, ProcessScanTaskTest.KillRecorder.killed.size());
        assertEquals(checked, new HashSet<>(ProcessScanTaskTest.KillRecorder.killed));
        assertEquals("Boosted!", ((TextView) screen.findViewById(R.id.textComplete)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.completeView).getVisibility());
        assertEquals("the other three features", 3, grid.getAdapter().getItemCount());
        assertFalse(CleanStateHelper.needsBoost(app));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withinItsWindowTheScreenGoesStraightToJustOptimized() throws Exception {
        CleanStateHelper.setNeedsBoost(app, false);

        MemoryCleanMainActivity screen = open();
        TextView result = screen.findViewById(R.id.textComplete);
        waitFor(() -> result.length() > 0);

        assertEquals("You had just optimized!", result.getText().toString());
        assertTrue(ProcessScanTaskTest.KillRecorder.killed.isEmpty());
    }

    private MemoryCleanMainActivity open() {
        Intent intent = new Intent(app, MemoryCleanMainActivity.class).putExtra("KEY_IN_APP_OPEN", true);
        return Robolectric.buildActivity(MemoryCleanMainActivity.class, intent).setup().get();
    }

    private void install(String pkg, String label) {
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
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    // the list is loaded and the apps killed on background threads; the rest runs on the main looper
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
