package lib.core.base.monitor;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener on the main thread every interval, with the package last moved to the
 * foreground (read from usage stats; null without usage access), until stopped.
 */
public class ForegroundMonitor {
    private static final int DEFAULT_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ForegroundListener listener;
    private int interval = DEFAULT_INTERVAL;
    private Context context;
    private boolean running;
    private String foregroundPackage;
    private long lastQueryTime;

    public interface ForegroundListener {
        void onForeground(String packageName);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Guards against a tick that was already running or posted when stop was called.
            if (!running) return;
            if (listener != null) listener.onForeground(readForegroundPackage());
            // Checked again because the listener may have called stop.
            if (running) handler.postDelayed(this, interval);
        }
    };

    public void setOnTick(ForegroundListener listener) {
        this.listener = listener;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
        // The first query looks back one interval, so the first tick sees the events from just
        // before start.
        lastQueryTime = System.currentTimeMillis() - interval;
        running = true;
        // Calling start again restarts the loop rather than adding a second one.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private String readForegroundPackage() {
        // Usage events need API 22; below that the listener always gets null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return null;
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = manager == null ? null : manager.queryEvents(lastQueryTime, now);
        // Each query starts where the last one ended, so no event is read twice.
        lastQueryTime = now;
        // With no events, the last known package is passed on again.
        if (events == null) return foregroundPackage;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // Later events overwrite earlier ones, so the newest move to the foreground wins.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) foregroundPackage = event.getPackageName();
        }
        return foregroundPackage;
    }
}
