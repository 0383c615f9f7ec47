package lib.common.util.task;

/**
 * A result computed off the main thread and handed to onPostExecute on the main thread.
 */
public interface ComputeTask<T> {
    T compute();

    /**
     * Receives exactly what compute returned, null included.
     */
    void onPostExecute(T result);
}
