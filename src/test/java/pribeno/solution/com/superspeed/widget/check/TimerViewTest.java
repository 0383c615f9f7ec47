package pribeno.solution.com.superspeed.widget.check;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests of TimerView's countdown and of stopping it.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerViewTest {

    @Test
    public void callsItsListenerOnceWhenTheTimeIsUp() {
        TimerView timerView = new TimerView(RuntimeEnvironment.getApplication());
        AtomicInteger finished = new AtomicInteger();
        timerView.start(1000, finished::incrementAndGet);

        // The listener is never called during start itself.
        assertEquals(0, finished.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds after a one-second countdown, the listener has run exactly once.
        assertEquals(1, finished.get());
    }

    @Test
    public void stoppedMidCountdownItDoesNotReportTheTimeUp() {
        TimerView timerView = new TimerView(RuntimeEnvironment.getApplication());
        AtomicInteger finished = new AtomicInteger();
        timerView.start(1000, finished::incrementAndGet);
        // Runs one task so the countdown has started before stop.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the countdown starts
        timerView.stop();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After stop, the listener never fires, even well past the time.
        assertEquals(0, finished.get());
    }
}
