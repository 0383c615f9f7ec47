package pribeno.solution.com.superspeed.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribeno.solution.com.superspeed.utils.CacheStore;

/**
 * Tests of CleanStateHelper's per-job records and their expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanStateHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachJobIsDoneForItsWindowThenNeededAgain() {
        // With no record, every job is needed.
        assertTrue(CleanStateHelper.needsBoost(context));
        CleanStateHelper.setNeedsBoost(context, false);
        assertFalse(CleanStateHelper.needsBoost(context));
        // Recording one job leaves the other jobs needed.
        assertTrue("one job's record leaves the others", CleanStateHelper.needsClean(context));
        CleanStateHelper.setNeedsBoost(context, true);
        assertTrue(CleanStateHelper.needsBoost(context));

        CleanStateHelper.markCleaned(context);
        CleanStateHelper.markBatterySaved(context);
        CleanStateHelper.onOptimized(context);
        CleanStateHelper.markRefreshed(context);
        assertFalse(CleanStateHelper.needsClean(context));
        assertFalse(CleanStateHelper.needsBatterySave(context));
        assertFalse(CleanStateHelper.needsOptimize(context));
        assertFalse(CleanStateHelper.needsRefresh(context));

        // A record at least one CLEAN_INTERVAL old makes the clean needed again.
        long windowAgo = System.currentTimeMillis() - CleanStateHelper.CLEAN_INTERVAL;
        CacheStore.putLong(context, CleanStateHelper.KEY_CLEAN, windowAgo);
        assertTrue(CleanStateHelper.needsClean(context));
    }
}
