package pribeno.solution.com.superspeed.ui.batery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import pribeno.solution.com.superspeed.view.CleanStateHelper;

@RunWith(RobolectricTestRunner.class)
public class BatteryMainActivityTest {

    @Before
    public void reset() {
        // Statics left by the previous test would still point at its application.
        BatteryHost.reset();
    }

    @Test
    public void savePowerKillsTheBackgroundAppsWithTheChosenAppsExplodingThenShowsTheResult() throws Exception {
        // fewer launchable apps than the screen picks (5 or more): it lists them all
        BatteryHost.installApps("Game", "Chat", "Maps");
        // Only com.other.game runs, so it is the package the save must kill.
        ActivityManager am = BatteryHost.runningApp("com.other.game");
        BatteryHost.battery(42);
        BatteryMainActivity screen = BatteryHost.start(BatteryMainActivity.class, new Intent());
        BatteryHost.run(screen, 2000);

        ListView list = screen.findViewById(R.id.listView);
        TextView title = screen.findViewById(R.id.titleBatterSelect);
        // With three apps, all are listed and all start selected.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("3 apps selected", title.getText().toString());
        // Clicking a row toggles it off.
        list.getChildAt(0).performClick();
        assertEquals("2 apps selected", title.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.savePower).getVisibility());

        screen.findViewById(R.id.savePower).performClick();
        BatteryHost.run(screen, 1000);
        // The two apps still selected are the ones shown exploding.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.gv)).getAdapter().getItemCount());
        // Back is ignored while the save runs.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        BatteryHost.run(screen, 5000);
        // The shadow holds the last package killed: the running one.
        assertEquals("com.other.game", shadowOf(am).getBackgroundPackage());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.completeView).getVisibility());
        assertEquals("optimized!", ((TextView) screen.findViewById(R.id.textComplete)).getText().toString());
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // A finished save records itself, so the screen no longer needs a save.
        assertFalse(CleanStateHelper.needsBatterySave(RuntimeEnvironment.getApplication()));
        screen.onBackPressed();
        // Once the result shows, back closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gaugeCountsUpToTheBatteryLevel() throws Exception {
        BatteryHost.installApps("Game");
        BatteryHost.runningApp("com.other.game");
        BatteryHost.battery(42);
        BatteryMainActivity screen = BatteryHost.start(BatteryMainActivity.class, new Intent());
        BatteryHost.run(screen, 2000);
        // the gauge steps on its own thread every 10 ms
        Thread.sleep(1500);
        // 42 steps at 10 ms take about 420 ms, so 1.5 s leaves margin. This short run lets the
        // gauge's main-thread updates land.
        BatteryHost.run(screen, 100);

        assertEquals(42, (int) ReflectionHelpers.getField(screen.findViewById(R.id.SOC), "value"));
    }

    @Test
    public void withinItsWindowGoesStraightToTheOptimizedResult() throws Exception {
        BatteryHost.installApps("Game");
        ActivityManager am = BatteryHost.runningApp("com.other.game");
        // A save recorded just now puts the screen inside its window: no kill and a different
        // message.
        CleanStateHelper.markBatterySaved(RuntimeEnvironment.getApplication());
        BatteryMainActivity screen = BatteryHost.start(BatteryMainActivity.class, new Intent());
        BatteryHost.run(screen, 5000);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.completeView).getVisibility());
        assertEquals("You had just optimized!", ((TextView) screen.findViewById(R.id.textComplete)).getText().toString());
        // Nothing was killed.
        assertNull(shadowOf(am).getBackgroundPackage());
    }
}
