package lib.common.util.task;

/**
 * Work that BackgroundTaskRunner runs off the main thread.
 */
public interface BackgroundTask {
    /**
     * Runs on a pool thread, so it must not touch views.
     */
    void run();
}
