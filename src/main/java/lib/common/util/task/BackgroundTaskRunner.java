package lib.common.util.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's small jobs: BackgroundTask on a worker thread, UiCallback on the main thread,
 * ComputeTask on a worker thread with its result posted to the main thread.
 */
public class BackgroundTaskRunner {
    /**
     * A cached pool reuses idle threads and starts a new one when all are busy, so jobs never wait
     * in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void execute(final BackgroundTask task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    public static void execute(final UiCallback callback) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.doInUIThread();
            }
        });
    }

    public static <T> void execute(final ComputeTask<T> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If compute throws, the exception stays on the worker and onPostExecute is never
                // called.
                final T result = task.compute();
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }
}
