package pribeno.solution.com.superspeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pribeno.solution.com.superspeed.Host.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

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

import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.task.ProcessScanTaskTest;
import pribeno.solution.com.superspeed.view.CleanStateHelper;

// The app list leaves through a layout animation, which runs only when the views are drawn.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProcessScanTaskTest.KillRecorder.class)
public class MemoryCleanMainActivityTest {
    /**
     * Reset by the runner between tests, so each test gets a fresh application with no apps
     * installed and no stored boost state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static switch; it must be set before the activity is built so the list's leaving
        // animation can reach its end.
        ShadowView.setUseRealDrawTraversals(true);
        // The kill record is static and shared by every test; clearing it keeps kills from earlier
        // tests out of the counts.
        ProcessScanTaskTest.KillRecorder.killed.clear();
        // These three installed apps are the three rows the boost test waits for.
        Host.install(app, "com.other.game", "Game");
        Host.install(app, "com.other.chat", "Chat");
        Host.install(app, "com.other.maps", "Maps");
    }

    @Test
    public void boostKillsTheCheckedAppsThenShowsTheResultAndBackWaitsForIt() {
        MemoryCleanMainActivity screen = open();
        ListView list = screen.findViewById(R.id.memory_appList);
        TextView total = screen.findViewById(R.id.memory_size);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("3 apps slow down your phone", total.getText().toString());

        // Unchecking one row drops the count from 3 to 2. Row order is not fixed, so the package
        // left alive is worked out from that row's name, e.g. "Chat" gives "com.other.chat".
        list.getChildAt(1).performClick();
        assertEquals("2 apps slow down your phone", total.getText().toString());
        Set<String> checked = new HashSet<>(Arrays.asList("com.other.game", "com.other.chat", "com.other.maps"));
        checked.remove("com.other." + ((AppProcessInfo) list.getItemAtPosition(1)).getAppName().toLowerCase());

        screen.findViewById(R.id.memory_cleanBtn).performClick();
        // Back while the boost runs must be refused with a toast, and the screen must stay open.
        screen.onBackPressed();
        assertEquals("Function is active , you cannot return at this time ...", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter() != null);
        // Only the two apps still checked are killed; the unchecked one survives.
        assertEquals(2, ProcessScanTaskTest.KillRecorder.killed.size());
        assertEquals(checked, new HashSet<>(ProcessScanTaskTest.KillRecorder.killed));
        assertEquals("Boosted!", ((TextView) screen.findViewById(R.id.textComplete)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.completeView).getVisibility());
        assertEquals("the other four features", 4, grid.getAdapter().getItemCount());
        assertFalse(CleanStateHelper.needsBoost(app));

        // Once the result is shown, Back is allowed and finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withinItsWindowTheScreenGoesStraightToJustOptimized() {
        // With the boost flag cleared, the screen skips the scan and goes straight to the result,
        // so nothing is killed.
        CleanStateHelper.setNeedsBoost(app, false);

        MemoryCleanMainActivity screen = open();
        TextView result = screen.findViewById(R.id.textComplete);
        waitFor(() -> result.length() > 0);

        assertEquals("You had just optimized!", result.getText().toString());
        assertTrue(ProcessScanTaskTest.KillRecorder.killed.isEmpty());
    }

    @Test
    public void theBackgroundBallsStopOnceJustOptimizedIsShown() {
        CleanStateHelper.setNeedsBoost(app, false);

        MemoryCleanMainActivity screen = open();
        ViewGroup balls = screen.findViewById(R.id.memory_anim_main);
        TextView result = screen.findViewById(R.id.textComplete);
        waitFor(() -> result.length() > 0);
        int shown = balls.getChildCount();
        // Ten more seconds would add balls if their animation were still running, so the count
        // must not change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(shown, balls.getChildCount());
    }

    private MemoryCleanMainActivity open() {
        // Marks the screen as opened from inside the app; Back from such a screen just finishes
        // it.
        Intent intent = new Intent(app, MemoryCleanMainActivity.class).putExtra("KEY_IN_APP_OPEN", true);
        return Robolectric.buildActivity(MemoryCleanMainActivity.class, intent).setup().get();
    }
}
