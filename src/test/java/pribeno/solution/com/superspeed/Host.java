package pribeno.solution.com.superspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the paused main looper and the real background threads of a screen under test. */
public class Host {

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 600; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    // a feature's result grid is filled once its work is done
    public static boolean resultShown(Activity feature) {
        RecyclerView grid = feature.findViewById(R.id.recyclerView);
        return grid != null && grid.getAdapter() != null;
    }
}
