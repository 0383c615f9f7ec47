package pribeno.solution.com.superspeed.widget.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pribeno.solution.com.superspeed.widget.CircleProgressBar;

@RunWith(RobolectricTestRunner.class)
public class ItemSpeedTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void builtWithADefaultStyleItInflatesItsLayout() {
        // A null attribute set with style 0 must still inflate the layout, so mainView is found
        // without the view being attached.
        ItemSpeed itemSpeed = new ItemSpeed(activity, null, 0);
        assertNotNull(itemSpeed.findViewById(R.id.mainView));
    }

    @Test
    public void stepProgressToMovesTheBarToTheRequestedProgress() {
        ItemSpeed itemSpeed = new ItemSpeed(activity, null);
        activity.setContentView(itemSpeed);
        // Runs the work posted to the main looper, so that layout and posted setup finish before
        // the bar is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup mainView = itemSpeed.findViewById(R.id.mainView);
        // The bar is found by position as mainView's second child, so reordering that layout
        // breaks this cast.
        CircleProgressBar bar = (CircleProgressBar) mainView.getChildAt(1);

        itemSpeed.stepProgressTo(40);
        assertEquals(40, bar.getProgress(), 0);
    }
}
