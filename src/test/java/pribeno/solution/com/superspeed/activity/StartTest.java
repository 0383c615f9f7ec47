package pribeno.solution.com.superspeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pribeno.solution.com.superspeed.Host.resultShown;
import static pribeno.solution.com.superspeed.Host.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.api.VMClient;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void localServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Points the client at the local server so every request in these tests is answered by the
        // queued responses.
        VMClient.setBaseUrl(server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private Intent nextScreen() {
        Intent[] next = new Intent[1];
        // The one-slot array lets the polling lambda hand back the intent it caught; this waits
        // until some activity start is recorded.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theLauncherOpensTheSplashWhichOpensTheMainScreenWithTheHome() {
        // A 404 answers the splash's request. The splash must still move on to the main screen
        // after the failure.
        server.enqueue(new MockResponse().setResponseCode(404));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent main = nextScreen();
        assertEquals(MainNewMainActivity.class.getName(), main.getComponent().getClassName());
        // The splash opens the main screen as an in-app open.
        assertTrue(main.getBooleanExtra("KEY_IN_APP_OPEN", false));
        assertTrue(splash.isFinishing());
        Activity home = Robolectric.buildActivity(MainNewMainActivity.class, main).setup().get();
        // The home content appears asynchronously, so wait for its buttons before clicking.
        waitFor(() -> home.findViewById(R.id.junkFiles) != null);
        home.findViewById(R.id.cpu).performClick();
        assertEquals(CPUCoolerMainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void backFromAFeatureScreenIsRefusedWhileItWorksThenReturnsToTheMainScreen() {
        Robolectric.buildActivity(MainNewMainActivity.class, new Intent().putExtra("KEY_IN_APP_OPEN", true)).setup();
        CPUCoolerMainActivity feature = Robolectric.buildActivity(CPUCoolerMainActivity.class,
                new Intent().putExtra("KEY_IN_APP_OPEN", true)).setup().get();
        feature.onBackPressed();
        assertFalse(feature.isFinishing());
        assertEquals("Function is active , you cannot return at this time ...", ShadowToast.getTextOfLatestToast());

        // Back works only after the feature's result is shown.
        waitFor(() -> resultShown(feature));
        feature.onBackPressed();
        assertTrue(feature.isFinishing());

        // opened from outside the app (a reminder): Back opens the main screen in its place
        CPUCoolerMainActivity fromReminder = Robolectric.buildActivity(CPUCoolerMainActivity.class,
                new Intent().putExtra("open_app", "not_splash")).setup().get();
        waitFor(() -> resultShown(fromReminder));
        // Clears the starts recorded so far, so the next start read is the one caused by Back.
        shadowOf(app).clearNextStartedActivities();
        fromReminder.onBackPressed();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainNewMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(fromReminder.isFinishing());
    }

    @Test
    public void theMainScreenAsksForTheAdConfigOnlyWhenOpenedFromOutsideTheApp() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        Robolectric.buildActivity(MainNewMainActivity.class, new Intent().putExtra("KEY_IN_APP_OPEN", true)).setup();
        // takeRequest blocks until the request arrives. An in-app open asks for the reminder
        // config first.
        assertTrue(server.takeRequest().getPath().contains("phone_cleaner.php"));

        // the reminder config comes from the cache for a minute: only the ad config reaches the server
        server.enqueue(new MockResponse().setResponseCode(404));
        Robolectric.buildActivity(MainNewMainActivity.class, new Intent().putExtra("KEY_IN_APP_OPEN", false)).setup();
        assertTrue(server.takeRequest().getPath().contains("ads_config.php"));
    }
}
