/*
 * Shares one scheduled thread pool with 20 core threads for background work across the app.
 */
package pribeno.solution.com.superspeed.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    public final static ExecutorService executor = Executors.newScheduledThreadPool(20);
}
