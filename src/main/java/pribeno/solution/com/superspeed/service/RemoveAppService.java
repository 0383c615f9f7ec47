package pribeno.solution.com.superspeed.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import pribeno.solution.com.superspeed.notify.NotificationHelper;

// Started in the foreground by AlarmReceiver (API 26): shows the app's notification, then stops.
public class RemoveAppService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started in the foreground on API 26+ must call startForeground promptly or the
        // app is stopped. So it runs before stopSelf.
        startForeground(NotificationHelper.FOREGROUND_ID, new NotificationHelper(this).getForegroundNotification());
        stopSelf(startId);
        // The service is not restarted if the system kills it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
