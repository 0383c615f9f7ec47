package pribeno.solution.com.superspeed.ui.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.Host;

/**
 * Tests of the CPU cooler: temperature shown, background apps killed, result shown only on a live
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CPUCoolerMainActivityTest {

    @Test
    public void showsTheTemperatureThenKillsTheBackgroundAppsAndShowsTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Our own process and another app; only the other app is expected to be killed.
        shadowOf(activityManager).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null),
                new ActivityManager.RunningAppProcessInfo("com.hot.game", 2, new String[]{"com.hot.game"})));
        // EXTRA_TEMPERATURE is in tenths of a degree: 415 shows as 41.5°C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 415));

        CPUCoolerMainActivity cooler = Robolectric.buildActivity(CPUCoolerMainActivity.class,
                new Intent().putExtra("KEY_IN_APP_OPEN", true)).setup().get();
        assertEquals("41.5°C", ((TextView) cooler.findViewById(R.id.temp)).getText().toString());

        Host.waitFor(() -> Host.resultShown(cooler));
        assertEquals("com.hot.game", shadowOf(activityManager).getBackgroundPackage());
        assertEquals(cooler.getString(R.string.cpu_cooled), ((TextView) cooler.findViewById(R.id.textComplete)).getText().toString());

        cooler.findViewById(R.id.rateApp).performClick();
        Intent rate = shadowOf(cooler).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store page of this package.
        assertEquals("market://details?id=" + cooler.getPackageName(), rate.getDataString());
    }

    @Test
    public void backingOutWhileTheAppsAreKilledShowsNoResultOnTheClosedScreen() {
        // The TestScheduler holds all io work until triggerActions, so the kill's answer can be
        // released after the screen is gone.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            ActivityController<CPUCoolerMainActivity> controller = Robolectric.buildActivity(CPUCoolerMainActivity.class,
                    new Intent().putExtra("KEY_IN_APP_OPEN", true)).setup();
            CPUCoolerMainActivity cooler = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

            // the screen is left before the kill's answer comes back
            controller.pause().stop().destroy();
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

            assertFalse(Host.resultShown(cooler));
        } finally {
            // Restores the real io scheduler for the other tests.
            RxJavaPlugins.reset();
        }
    }
}
