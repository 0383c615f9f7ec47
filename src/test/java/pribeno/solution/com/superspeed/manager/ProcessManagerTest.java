package pribeno.solution.com.superspeed.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessManagerTest {

    @Test
    public void killsTheBackgroundProcessesOfTheOtherRunningApps() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The app's own process has no package list. The other lists its package, which is what
        // must be killed.
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.other.game", 2, new String[]{"com.other.game"});
        shadowOf(activityManager).setProcesses(Arrays.asList(self, other));

        // Both processes are listed, the app's own included; only the kill step leaves it out.
        assertEquals(2, ProcessManager.getRunningAppProcessInfo(context).size());

        ProcessManager.init(context);
        // blockingFirst waits for the emitted count, so the kill has run before the checks.
        long killed = ProcessManager.getInstance().killAllBatteryRunningAppObserable().blockingFirst();
        assertEquals(1, killed);
        // The shadow keeps only the last package passed to killBackgroundProcesses.
        assertEquals("com.other.game", shadowOf(activityManager).getBackgroundPackage());
    }
}
