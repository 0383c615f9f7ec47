package pribeno.solution.com.superspeed.ui.batery.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.bean.FileAppOptimize;
import pribeno.solution.com.superspeed.ui.batery.BatteryHost;
import pribeno.solution.com.superspeed.utils.BatteryUsageCalculator;
import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.view.CleanStateHelper;

@RunWith(RobolectricTestRunner.class)
public class BatteryOptimizeTest {

    @Before
    public void reset() {
        BatteryHost.reset();
    }

    @Test
    public void homeCardShowsTheLevelAndEachPageOpensItsOptimizeScreenWithTheExtras() throws Exception {
        BatteryHost.battery(42);
        MainNewMainActivity home = BatteryHost.start(MainNewMainActivity.class, new Intent());
        BatteryHost.run(home, 500);

        ViewGroup pager = home.findViewById(R.id.viewPager);
        // The home stores the usage estimate under this key when it shows the card.
        long stored = CacheStore.getLong(home, "time.battery.optimize");
        assertEquals(BatteryUsageCalculator.getUsageTimeMillis(home), stored);
        List<String> opened = new ArrayList<>();
        // Every page is checked and clicked. Page order is not relied on, hence the sort below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            assertEquals("42%", ((TextView) page.findViewById(R.id.tvLivePin)).getText().toString());
            // Whole hours: stored millis divided by 3,600,000, rounded down.
            assertEquals(String.valueOf(stored / 3600000), ((TextView) page.findViewById(R.id.tvHour)).getText().toString());
            page.findViewById(R.id.optimize).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.add(intent.getComponent().getClassName());
            assertEquals(42, intent.getIntExtra("activities.extras.batteryPercentage", 0));
            assertEquals(1, intent.getIntExtra("activities.extras.times", 0));
            // Usage time divided by the 42% level, e.g. 5 h = 18,000,000 ms gives 428,571 ms per
            // level.
            assertEquals(BatteryUsageCalculator.getUsageTimeMillis(home) / 42, intent.getLongExtra("activities.extras.timePerLevel", -1));
        }
        opened.sort(null);
        assertEquals(Arrays.asList(BatteryOptimizeActivity.class.getName(), BatteryOptimizeNewActivity.class.getName()), opened);
    }

    @Test
    public void optimizeNewKillsTheBackgroundAppsThenShowsTheResult() throws Exception {
        BatteryHost.installApps("Game", "Chat");
        ActivityManager am = BatteryHost.runningApp("com.other.game");
        BatteryHost.battery(42);
        // 5 h stored, so the screen shows "5" hours left before it runs at all.
        CacheStore.putLong(RuntimeEnvironment.getApplication(), "time.battery.optimize", 5 * 3600000L);
        BatteryOptimizeNewActivity screen = BatteryHost.start(BatteryOptimizeNewActivity.class,
                new Intent().putExtra("activities.extras.batteryPercentage", 42));
        assertEquals("5", ((TextView) screen.findViewById(R.id.tvHourLeft1)).getText().toString());
        // 15 s covers the whole optimize sequence through to the result.
        BatteryHost.run(screen, 15000);

        assertEquals("com.other.game", shadowOf(am).getBackgroundPackage());
        // A finished optimize clears the need to optimize.
        assertFalse(CleanStateHelper.needsOptimize(RuntimeEnvironment.getApplication()));
        assertEquals("optimized!", ((TextView) screen.findViewById(R.id.textComplete)).getText().toString());
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void optimizeNewShowsTheIconsPastTheFirstTenInTheNextBatch() throws Exception {
        // frames come as the clock is advanced, so the count runs its 10 s; the apps load once the screen is up
        ShadowChoreographer.setPaused(true);
        // AsyncTask work is held in this executor until runAll, so the screen is up before the
        // apps arrive.
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        BatteryHost.installApps("A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10", "A11", "A12", "A13", "A14");
        BatteryHost.battery(42);
        BatteryOptimizeNewActivity screen = BatteryHost.start(BatteryOptimizeNewActivity.class,
                new Intent().putExtra("activities.extras.batteryPercentage", 42));
        // Runs the held app loading now.
        loader.runAll();
        BatteryHost.run(screen, 50);
        GridView grid = screen.findViewById(R.id.gridView);
        // The first batch is ten icons.
        assertEquals(10, grid.getAdapter().getCount());

        // the first ten have faded in: the rest of the 14 apps (and the app itself) follow
        BatteryHost.run(screen, 4000);
        // 14 apps plus the app itself make 15. After the first ten, five remain.
        assertEquals(5, grid.getAdapter().getCount());
    }

    @Test
    public void optimizeNewWithinItsWindowShowsTheResultWithoutOptimizingAgain() throws Exception {
        BatteryHost.installApps("Game");
        ActivityManager am = BatteryHost.runningApp("com.other.game");
        // An optimize recorded just now puts the screen inside its window.
        CleanStateHelper.onOptimized(RuntimeEnvironment.getApplication());
        BatteryOptimizeNewActivity screen = BatteryHost.start(BatteryOptimizeNewActivity.class, new Intent());
        BatteryHost.run(screen, 15000);

        assertEquals("You had just optimized!", ((TextView) screen.findViewById(R.id.textComplete)).getText().toString());
        // The run view stays hidden when nothing is optimized again.
        assertEquals(View.GONE, screen.findViewById(R.id.runBattery).getVisibility());
        assertNull(shadowOf(am).getBackgroundPackage());
    }

    // the optimize screen a second into its scan of two apps, at 42%
    private static ActivityController<BatteryOptimizeActivity> optimizeScanningTwoApps() throws InterruptedException {
        BatteryHost.installApps("Game", "Chat");
        BatteryHost.battery(42);
        ActivityController<BatteryOptimizeActivity> controller = Robolectric.buildActivity(BatteryOptimizeActivity.class,
                new Intent().putExtra("KEY_IN_APP_OPEN", true).putExtra("activities.extras.timePerLevel", 60000L)
                        .putExtra("activities.extras.batteryPercentage", 42)).setup();
        // One second in, the scan is still under way when the callers interrupt it.
        BatteryHost.run(controller.get(), 1000);
        return controller;
    }

    @Test
    public void optimizeLeftAndReopenedHandsEachScannedAppOnce() throws Exception {
        ActivityController<BatteryOptimizeActivity> controller = optimizeScanningTwoApps();
        // the user leaves the screen and comes back to it
        controller.pause().stop().restart().resume();
        BatteryHost.run(controller.get(), 14000);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<FileAppOptimize> items = next.getParcelableArrayListExtra(FileAppOptimize.class.getName());
        // Two apps plus the app itself make three; the restart must not add any twice.
        assertEquals(3, items.size());
    }

    @Test
    public void optimizeTurnedBeforeItMovesOnOpensTheRunningAppListOnce() throws Exception {
        ActivityController<BatteryOptimizeActivity> controller = optimizeScanningTwoApps();
        // the phone is turned: the screen is made again
        controller.recreate();
        BatteryHost.run(controller.get(), 16000);

        int opened = 0;
        // Drains every started activity, since others may start before or after the list.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(RunningAppListActivity.class.getName())) opened++;
        }
        // Exactly one opening across the recreation.
        assertEquals(1, opened);
    }

    @Test
    public void optimizeHandsTheScannedAppsToTheRunningAppList() throws Exception {
        BatteryHost.installApps("Game", "Chat");
        BatteryHost.battery(42);
        BatteryOptimizeActivity screen = BatteryHost.start(BatteryOptimizeActivity.class,
                new Intent().putExtra("activities.extras.timePerLevel", 60000L).putExtra("activities.extras.batteryPercentage", 42));
        BatteryHost.run(screen, 14000);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RunningAppListActivity.class.getName(), next.getComponent().getClassName());
        // timePerLevel is handed on unchanged.
        assertEquals(60000L, next.getLongExtra("activities.extras.timePerLevel", 0));
        RunningAppListActivity list = BatteryHost.start(RunningAppListActivity.class, next);
        BatteryHost.run(list, 500);
        ListView rows = list.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        // Names are read from the rows shown. Their order is not relied on, hence the sort.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.memory_chid_name)).getText().toString());
        }
        names.sort(null);
        // The app itself is listed alongside the installed apps.
        assertEquals(Arrays.asList("Chat", "Game", "Super Speed"), names);
    }

    @Test
    public void runningAppListShowsTheTimeRemainingFromTheLevel() throws Exception {
        BatteryHost.battery(50);
        RunningAppListActivity screen = BatteryHost.start(RunningAppListActivity.class,
                new Intent().putExtra("activities.extras.timePerLevel", 6 * 60000L)
                        .putParcelableArrayListExtra(FileAppOptimize.class.getName(), new ArrayList<FileAppOptimize>()));
        TextView remaining = screen.findViewById(R.id.timeRemaining);
        assertEquals("50", ((TextView) screen.findViewById(R.id.textView)).getText().toString());
        // 50 levels at 6 min each make 300 min, shown as 5h0m.
        assertEquals("Remaining: 5h0m", remaining.getText().toString());

        BatteryHost.battery(25);
        BatteryHost.run(screen, 100);
        // A new battery broadcast updates the screen: 25 levels at 6 min make 150 min, shown as
        // 2h30m.
        assertEquals("Remaining: 2h30m", remaining.getText().toString());
    }
}
