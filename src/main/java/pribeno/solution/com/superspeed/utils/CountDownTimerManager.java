package pribeno.solution.com.superspeed.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that keeps one timer per id; init must run before startTimer, or timers is still null.
 */
public class CountDownTimerManager {

    private static CountDownTimerManager INSTANCE;
    private static Map<String, NoOpCountDownTimer> timers;

    public static CountDownTimerManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CountDownTimerManager();
        }

        return INSTANCE;
    }

    public static void init(Context applicationContext) {
        timers = new HashMap<>();
    }

    public void startTimer(long duration, long interval, String timerId) {
        // A timer that already exists for an id is kept, so a duplicate id is ignored.
        if (timers.get(timerId) == null) {
            timers.put(timerId, new NoOpCountDownTimer(duration, interval, timerId));
        }
    }
}
