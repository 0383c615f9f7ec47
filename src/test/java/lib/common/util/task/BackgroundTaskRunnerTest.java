package lib.common.util.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskRunnerTest {

    private final Thread main = Looper.getMainLooper().getThread();

    @Test
    public void runsWorkOffTheMainThreadAndCallbacksOnIt() throws Exception {
        final AtomicReference<Thread> worker = new AtomicReference<>();
        final CountDownLatch ran = new CountDownLatch(1);
        BackgroundTaskRunner.execute(new BackgroundTask() {
            @Override
            public void run() {
                worker.set(Thread.currentThread());
                ran.countDown();
            }
        });
        // Waits up to 5 seconds for the worker thread, since no looper is involved.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertNotEquals(main, worker.get());

        final AtomicReference<Thread> computedOn = new AtomicReference<>();
        final AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        final AtomicReference<String> result = new AtomicReference<>();
        BackgroundTaskRunner.execute(new ComputeTask<String>() {
            @Override
            public String compute() {
                computedOn.set(Thread.currentThread());
                return "done";
            }

            @Override
            public void onPostExecute(String value) {
                deliveredOn.set(Thread.currentThread());
                result.set(value);
            }
        });
        // onPostExecute is posted to the paused main looper. It only runs when the looper is
        // idled, so the test polls for up to about 5 seconds.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("done", result.get());
        assertNotEquals(main, computedOn.get());
        // The result is computed on a worker thread and delivered on the main thread.
        assertSame(main, deliveredOn.get());

        final AtomicReference<Thread> uiOn = new AtomicReference<>();
        BackgroundTaskRunner.execute(new UiCallback() {
            @Override
            public void doInUIThread() {
                uiOn.set(Thread.currentThread());
            }
        });
        // The UI callback is posted, not run inline; idling the looper runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main, uiOn.get());
    }
}
