package pribeno.solution.com.superspeed.listener;

/**
 * A cleaning run: its start, the size freed so far, its end.
 */
public interface ScanTaskListener {
    void onStart();

    /**
     * size is the running total freed, not the amount of the latest item.
     */
    void onProgress(long size);

    void onFinish();
}
