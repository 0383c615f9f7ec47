package pribeno.solution.com.superspeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pribeno.solution.com.superspeed.Host.waitFor;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.adapter.RubbishExpandAdapter;
import pribeno.solution.com.superspeed.permissions.PermissionsActivity;
import pribeno.solution.com.superspeed.view.CleanStateHelper;
import pribeno.solution.com.superspeed.view.CustomExpandListView;

@RunWith(RobolectricTestRunner.class)
public class RubbishCleanMainActivityTest {
    /**
     * Both permissions are granted or denied together; the denial test answers both with -1, the
     * denied result.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // the cleaning picture bobs for ever: frames only as the clock is moved
        ShadowChoreographer.setPaused(true);
        // Granted by default so open() goes straight to scanning; the denial test takes them back
        // first.
        shadowOf(app).grantPermissions(STORAGE);
    }

    @Test
    public void listsTheJunkGroupsWithSizesAndCleansOnlyTheCheckedFiles() throws Exception {
        // Each group gets one file of a distinct size, so each group's size shows which file it
        // found. The total is 4096+3072+2048+1024+5120 = 15360 bytes.
        File appCache = write("Android/data/" + app.getPackageName() + "/cache/a.bin", 4096);
        File sysCache = write("Pictures/.cache/thumb.bin", 3072);
        File log = write("logs/run.log", 2048);
        File temp = write("Download/part.tmp", 1024);
        File apk = write("Download/old.apk", 5120);
        RubbishCleanMainActivity screen = open().get();
        // The scan is over only once the Clean button is visible and labelled "Clean".
        waitFor(() -> screen.findViewById(R.id.rubbish_CleanBtn).getVisibility() == View.VISIBLE
                && "Clean".equals(text(screen, R.id.tvClean)));

        CustomExpandListView list = screen.findViewById(R.id.rubbish_List);
        RubbishExpandAdapter adapter = (RubbishExpandAdapter) list.getExpandableListAdapter();
        String[] names = {"App cache", "System cache", "Log files", "Temporary files", "Obsolete APKs"};
        long[] sizes = {4096, 3072, 2048, 1024, 5120};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], adapter.getGroup(i).getName());
            assertEquals(sizes[i], adapter.getGroup(i).getGroupSize(false));
        }
        // 15360 bytes / 1024 = 15.0 KB.
        assertEquals("Total: 15.0 KB", text(screen, R.id.total));

        // Unticking the APK group leaves 15360 - 5120 = 10240 bytes, shown as 10.0 KB.
        groupRow(list, "Obsolete APKs").findViewById(R.id.rubbish_group_checkLay).performClick();
        assertEquals("Selected: 10.0 KB", text(screen, R.id.rubbish_SelectTV));
        screen.findViewById(R.id.rubbish_CleanBtn).performClick();
        RecyclerView results = screen.findViewById(R.id.recyclerView);
        waitFor(() -> results.getAdapter() != null);

        // The caches go together with their folders, and the log and temp files go alone. The
        // unticked APK must remain.
        assertFalse(appCache.getParentFile().exists() || sysCache.getParentFile().exists() || log.exists() || temp.exists());
        assertTrue(apk.exists());
        assertFalse(CleanStateHelper.needsClean(app));
        assertEquals("Cleaned just now", text(screen, R.id.textComplete));
        assertEquals("the other features", 4, results.getAdapter().getItemCount());
    }

    @Test
    public void withoutStoragePermissionItSaysSoAndGoesBack() {
        shadowOf(app).denyPermissions(STORAGE);
        RubbishCleanMainActivity screen = open().get();
        // The screen only records the start of the permission screen, so that screen is built here
        // from the recorded intent.
        PermissionsActivity ask = Robolectric.buildActivity(PermissionsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, STORAGE, new int[]{-1, -1});
        // Idling lets the refusal get back to the cleaning screen, which then shows the toast and
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("You need to accept permissions to perform this function!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // A refused permission must leave the rubbish service unbound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void withinItsWindowItShowsTheCleanedStateWithoutScanning() throws Exception {
        // Marked cleaned before opening, so the screen is inside its cleaned window. The log
        // written afterwards must survive because no scan runs.
        CleanStateHelper.markCleaned(app);
        File log = write("logs/run.log", 2048);
        ActivityController<RubbishCleanMainActivity> controller = open();
        RubbishCleanMainActivity screen = controller.get();
        waitFor(() -> "You just cleaned!".equals(text(screen, R.id.textComplete)));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.completeView).getVisibility());
        assertTrue(log.exists());
        controller.destroy();
        // Nothing was bound, so destroying the screen has nothing to unbind.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue("nothing bound, nothing unbound", shadowOf(app).getUnboundServiceConnections().isEmpty());
    }

    @Test
    public void withoutUsageAccessTheGuideOpensItsSettingsOrLeaves() {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Ignored usage access makes the screen show its guide first, before any binding.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        RubbishCleanMainActivity screen = open().get();
        // The guide is the only fragment on the screen at this point.
        Fragment guide = screen.getSupportFragmentManager().getFragments().get(0);
        guide.getView().findViewById(R.id.guide_confirm).performClick();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        guide.getView().findViewById(R.id.guide_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    // the bound service starts scanning the files written so far
    private ActivityController<RubbishCleanMainActivity> open() {
        Host.serveRubbishService(app);
        Intent intent = new Intent(app, RubbishCleanMainActivity.class).putExtra("KEY_IN_APP_OPEN", true);
        ActivityController<RubbishCleanMainActivity> controller = Robolectric.buildActivity(RubbishCleanMainActivity.class, intent).setup();
        // Idling delivers the service connection so the scan can start.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private File write(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zero bytes of the given count, so each file's length equals its size argument.
            out.write(new byte[size]);
        }
        return file;
    }

    private static String text(RubbishCleanMainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Only the rows currently laid out are searched; a group scrolled off screen is not found and
     * fails the test.
     */
    private static View groupRow(CustomExpandListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView groupName = list.getChildAt(i).findViewById(R.id.rubbish_group_name);
            if (groupName != null && name.contentEquals(groupName.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }
}
