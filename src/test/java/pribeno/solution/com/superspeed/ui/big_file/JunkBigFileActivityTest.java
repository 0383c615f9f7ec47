package pribeno.solution.com.superspeed.ui.big_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.ads.AdsManager;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.data.mode.ConfigModel;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.FileUtils;
import pribeno.solution.com.superspeed.view.CleanStateHelper;

/**
 * Robolectric tests of the big file screen: its scan, the list of files at or above
 * FileUtils.BIG_FILE_SIZE, and deleting the checked files only once the dialog confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkBigFileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listed are movie (20 MB) and archive (exactly BIG_FILE_SIZE). almostBig is one byte short
     * and note is tiny, so neither is listed. The "30.0 MB" total holds only while BIG_FILE_SIZE
     * is 10 MB.
     */
    private File movie, archive, almostBig, note;
    private JunkBigFileActivity screen;
    private ListView list;

    @Before
    public void setUp() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        // deep folders, so that the screen gets the list between the two finds
        movie = file(root, "Movies/" + "d/".repeat(400) + "trip.mp4", 20 * 1024 * 1024);
        // Exactly at the threshold: being listed shows the size test includes the boundary.
        archive = file(root, "Download/" + "d/".repeat(400) + "backup.zip", FileUtils.BIG_FILE_SIZE);
        almostBig = file(root, "Download/old/almost.bin", FileUtils.BIG_FILE_SIZE - 1);
        note = file(root, "Documents/note.txt", 100);
        // The scan needs storage access; without these grants nothing is found.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // frames come as the clock is advanced: the cleaning screen's endless animation would else never let idleFor return
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void scansTheBigFilesAndDeletesTheCheckedOnesAfterTheDialog() throws Exception {
        scan();
        // Only movie and archive pass the threshold.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("30.0", text(R.id.sizeClean));
        assertEquals("MB", text(R.id.sizeCleanChar));
        assertEquals("Total: 30.0 MB", text(R.id.total));

        // The row is checked through its own click listener; total_size counts checked files only,
        // here 20 MB.
        row(movie).performClick();
        assertEquals("20.0", text(R.id.total_size));
        screen.findViewById(R.id.rubbish_CleanBtn).performClick();
        // exit is the dialog's confirm; the delete runs only after it.
        dialogButton(R.id.exit).performClick();
        waitFor(() -> screen.findViewById(R.id.completeView).getVisibility() == View.VISIBLE
                && ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter() != null);

        // Only the checked file is gone; the unchecked big file and the small ones stay.
        assertFalse(movie.exists());
        assertTrue(archive.exists() && almostBig.exists() && note.exists());
        assertEquals(1, list.getAdapter().getCount());
        // The checked total drops back to 0 once its files are removed from the list.
        assertEquals("0", text(R.id.total_size));
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void cancellingTheDialogDeletesNothingAndItShowsTheAdShownElsewhere() throws Exception {
        // closeAppShowPopup = 1 is cached under the class name, the key the ads are read back by.
        AdsResponse ads = new AdsResponse();
        ads.config = new ConfigModel();
        ads.config.closeAppShowPopup = 1;
        CacheStore.putObject(app, AdsResponse.class.getName(), ads);
        scan();
        AdsManager.getInstance().showNativeAd(screen);
        View ad = AdsManager.getInstance().getNativeView();
        // The ad view gets a parent first, so the dialog has to take it from there before placing
        // it in viewAds.
        new FrameLayout(screen).addView(ad);

        row(movie).performClick();
        screen.findViewById(R.id.rubbish_CleanBtn).performClick();
        View cancel = dialogButton(R.id.cancel);
        assertSame(cancel.getRootView().findViewById(R.id.viewAds), ad.getParent());
        cancel.performClick();
        // Ten seconds lets any delayed work run, so nothing deletes late either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertTrue(movie.exists() && archive.exists());
        assertEquals(2, list.getAdapter().getCount());
        // Cancelling never starts the cleaning animation.
        assertEquals(View.GONE, screen.findViewById(R.id.cleanMain).getVisibility());
    }

    @Test
    public void findingNoBigFileSaysSoAndHasNoClean() throws Exception {
        // Only files under the threshold are left, so the scan ends with an empty list.
        movie.delete();
        archive.delete();
        open();
        waitFor(() -> screen.findViewById(R.id.viewNoData).getVisibility() == View.VISIBLE);

        assertEquals("No big files found", ((TextView) ((ViewGroup) screen.findViewById(R.id.viewNoData)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rubbish_CleanBtn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.scanJunk).getVisibility());
    }

    @Test
    public void leavingDuringTheCleanAnimationStopsItsSlidingView() {
        // With the clean marked done, the screen opens on its cleaning animation (cleanMain
        // visible).
        CleanStateHelper.markCleaned(app);
        ActivityController<JunkBigFileActivity> controller = Robolectric.buildActivity(JunkBigFileActivity.class,
                new Intent(app, JunkBigFileActivity.class).putExtra("KEY_IN_APP_OPEN", true)).setup();
        View sliding = controller.get().findViewById(R.id.test);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.cleanMain).getVisibility());
        // Waits up to 100 × 50 ms for the sliding view to start moving.
        for (int i = 0; i < 100 && sliding.getTranslationY() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // Once the screen is destroyed, the view's offset must stay where it was left.
        controller.pause().stop().destroy();
        float left = sliding.getTranslationY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(left, sliding.getTranslationY(), 0f);
    }

    private void scan() throws InterruptedException {
        open();
        // The button reads str_clean only once the scan is over.
        waitFor(() -> app.getString(R.string.str_clean).equals(text(R.id.tvClean)));
    }

    private void open() {
        Intent intent = new Intent(app, JunkBigFileActivity.class).putExtra("KEY_IN_APP_OPEN", true);
        screen = Robolectric.buildActivity(JunkBigFileActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.rubbish_List);
    }

    /**
     * getView with no recycled view builds a fresh row. It is not in the list, so the click relies
     * on the row's own listener.
     */
    private View row(File file) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (file.getName().equals(((TextView) row.findViewById(R.id.memory_chid_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(file + " not listed");
    }

    /**
     * Idling lets the dialog's fragment transaction commit so that its view exists; the dialog is
     * found by the tag "".
     */
    private View dialogButton(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RemoveFileDialog dialog = (RemoveFileDialog) screen.getSupportFragmentManager().findFragmentByTag("");
        return dialog.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static File file(File root, String path, long size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        // setLength gives the file its size without writing any data.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    // Robolectric draws no frames: the list is drawn here at the frame time, so that its layout animation runs
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // A limit of 60 s of real time, since the scan runs off the main thread; the 2 ms sleep
        // lets it progress.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The layout animation reads the attach info's drawing time, so the current clock is
            // set there before each draw.
            ReflectionHelpers.setField(ReflectionHelpers.getField(list, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            list.draw(canvas);
            Thread.sleep(2);
        }
        // Fails here if the condition was never met within the limit.
        assertTrue(done.getAsBoolean());
    }
}
