package pribeno.solution.com.superspeed.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribeno.solution.com.superspeed.bean.FileApkModel;

/**
 * Tests of CacheStore: typed values, defaults for absent keys, and objects.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesComeBackAndMissingOnesAreDefaults() {
        CacheStore.putLong(context, "time", 42L);
        CacheStore.putInt(context, "count", 7);
        CacheStore.putBoolean(context, "done", true);
        assertEquals(42L, CacheStore.getLong(context, "time"));
        assertEquals(7, CacheStore.getInt(context, "count"));
        assertTrue(CacheStore.getBoolean(context, "done"));
        // Absent keys give 0, an empty string rather than null, and a null object.
        assertEquals(0, CacheStore.getInt(context, "never"));
        assertEquals("", CacheStore.getString(context, "never"));
        assertNull(CacheStore.getObject(context, "never", FileApkModel.class));
    }

    @Test
    public void objectRoundTripsThroughJson() {
        FileApkModel apk = new FileApkModel();
        apk.nameApk = "old.apk";
        apk.filePath = "/sdcard/old.apk";
        CacheStore.putObject(context, "apk", apk);
        FileApkModel back = CacheStore.getObject(context, "apk", FileApkModel.class);
        assertEquals("old.apk", back.nameApk);
        assertEquals("/sdcard/old.apk", back.filePath);
    }
}
