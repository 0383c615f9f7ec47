package lib.common.util.task;

/**
 * Work that BackgroundTaskRunner runs on the main thread.
 */
public interface UiCallback {
    /**
     * It is always posted, even from the main thread, so it runs later rather than inline.
     */
    void doInUIThread();
}
