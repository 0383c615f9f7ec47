package pribeno.solution.com.superspeed.utils;

import android.content.Context;

public class EventLogger {

    /**
     * Has no observable effect; a null context returns before the thread object is built.
     */
    public static void runTask(final Context context, final String eventName, final String value) {
        if (context == null) {
            return;
        }

        // The task is empty and runs on the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).run();
    }


}
