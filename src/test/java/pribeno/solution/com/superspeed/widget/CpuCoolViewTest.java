package pribeno.solution.com.superspeed.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests that CpuCoolView stops animating once it is off the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolViewTest {

    @Test
    public void takenOffTheScreenWhileScanningItStopsMovingTheScanLine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CpuCoolView view = new CpuCoolView(activity, null);
        root.addView(view);
        view.start();
        // 200 ms lets the scan line move before the view is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Detaching must stop the updates; progress is then unchanged a second later.
        root.removeView(view);
        int progress = view.progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(progress, view.progress);
    }
}
