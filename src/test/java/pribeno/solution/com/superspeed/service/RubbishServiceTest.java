package pribeno.solution.com.superspeed.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.listener.ScanListener;
import pribeno.solution.com.superspeed.listener.ScanTaskListener;

@RunWith(RobolectricTestRunner.class)
public class RubbishServiceTest {
    /**
     * Filled in the parameter order of onScanResult: cache, sysCache, logs, temp, residue, apks.
     */
    private final List<List<AppProcessInfo>> groups = new ArrayList<>();
    /**
     * Set from the service's callbacks and polled by waitFor.
     */
    private boolean scanned, cleaned;
    private long freed;

    @Test
    public void sortsTheFilesIntoTheirGroupsAndDeletesOnlyTheCheckedOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        // Each file but keep.bin should land in exactly one group. Sizes are in bytes, so each
        // group's total can be checked.
        File appCache = write(root, "Android/data/" + context.getPackageName() + "/cache/img.bin", 100);
        write(root, "Android/data/" + context.getPackageName() + "/files/keep.bin", 7);
        // A package not installed on the device, so its data counts as residue.
        write(root, "Android/data/com.gone.app/files/left.bin", 50);
        write(root, "Pictures/.cache/thumb.bin", 40);
        File log = write(root, "logs/run.log", 20);
        write(root, "Download/t.tmp", 10);
        File apk = write(root, "Download/game.apk", 30);

        RubbishService service = Robolectric.buildService(RubbishService.class).create().get();
        service.setScanListener(new ScanListener() {
            @Override
            public void onScanResult(List<AppProcessInfo> cache, List<AppProcessInfo> sysCache, List<AppProcessInfo> logs,
                                     List<AppProcessInfo> temp, List<AppProcessInfo> residue, List<AppProcessInfo> apks, String size) {
                groups.clear();
                groups.addAll(Arrays.asList(cache, sysCache, logs, temp, residue, apks));
            }

            @Override
            public void onScanFinished() {
                scanned = true;
            }

            @Override
            public void onScanProgress(long current, long total) {
            }
        });
        // Binding starts the scan. waitFor idles the main looper until onScanFinished.
        service.onBind(new Intent());
        waitFor(() -> scanned);

        // Expected bytes per group, in the group order above, one file each.
        long[] sizes = {100, 40, 20, 10, 50, 30};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(1, groups.get(i).size());
            assertEquals(sizes[i], groups.get(i).get(0).getMemory());
        }
        // The cache entry is the cache directory, not the file, so cleaning removes the whole
        // folder.
        assertEquals(appCache.getParent(), groups.get(0).get(0).getPath());
        assertEquals("com.gone.app", groups.get(4).get(0).getAppName());

        // An unchecked item is kept: the apk survives and its 30 bytes are not counted.
        groups.get(5).get(0).setCheck(false);
        List<RubbishItemInfor> items = new ArrayList<>();
        for (List<AppProcessInfo> group : groups) items.add(new RubbishItemInfor(0, "", true, group));
        service.cleanRubbish(items, new ScanTaskListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long size) {
                freed = size;
            }

            @Override
            public void onFinish() {
                cleaned = true;
            }
        });
        waitFor(() -> cleaned);

        // 100 + 40 + 20 + 10 + 50 = 220, every group but the apk. Only the last onProgress value
        // is kept, so it must be the running total.
        assertEquals(220, freed);
        assertFalse(appCache.getParentFile().exists());
        assertFalse(log.exists());
        assertFalse(new File(root, "Android/data/com.gone.app").exists());
        assertTrue(apk.exists());
        // The app's own files directory is not rubbish; only its cache goes.
        assertTrue(new File(root, "Android/data/" + context.getPackageName() + "/files/keep.bin").exists());
    }

    private static File write(File root, String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Up to 500 rounds of 10 ms (about 5 s), idling the main looper each round so posted callbacks
     * run. Fails if never done.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
