package pribeno.solution.com.superspeed.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.listener.BoostProgressListener;
import pribeno.solution.com.superspeed.utils.AppExecutors;

/**
 * Registers KillRecorder in place of the stock ActivityManager shadow for this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessScanTaskTest.KillRecorder.class)
public class ProcessScanTaskTest {

    // The stock shadow keeps only the last killed package; this one keeps them all.
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static, so it outlives a test; the test clears it before use.
         */
        public static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
            // Calls through so the stock shadow's last-package state is still kept.
            super.killBackgroundProcesses(packageName);
        }
    }

    @Test
    public void killsEachItemsPackageThenReportsEachItemAndCompletesOnTheMainThread() throws Exception {
        AppProcessInfo game = new AppProcessInfo("Game", null, 1, "com.other.game", "com.other.game", 0, true);
        // The fifth value carries a ":push" suffix; only the bare package name may reach the kill.
        AppProcessInfo chat = new AppProcessInfo("Chat", null, 2, "com.other.chat", "com.other.chat:push", 0, true);
        final List<String> events = new ArrayList<>();
        BoostProgressListener listener = new BoostProgressListener() {
            @Override
            public void onProgress(AppProcessInfo info, int position) {
                // Each event joins name, position and whether it ran on the main thread, e.g.
                // "Game0true".
                events.add(info.getAppName() + position + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onComplete() {
                events.add("complete" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        KillRecorder.killed.clear();

        // get() waits only for the background work. The callbacks need the main looper idled
        // before the checks.
        new ProcessScanTask(RuntimeEnvironment.getApplication(), Arrays.asList(game, chat), listener)
                .executeOnExecutor(AppExecutors.executor).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("com.other.game", "com.other.chat"), KillRecorder.killed);
        assertEquals(Arrays.asList("Game0true", "Chat1true", "completetrue"), events);
    }
}
