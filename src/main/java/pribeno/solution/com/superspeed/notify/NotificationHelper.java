package pribeno.solution.com.superspeed.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

/**
 * The app's notification channel, which the reminders post to, and the notification the services
 * show while they run in the foreground.
 */
public class NotificationHelper {

    /**
     * Shared by both foreground services, so each shows the same notification slot.
     */
    public static final int FOREGROUND_ID = 100;

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Channels exist only on API 26+. Calling this again with the same id does not create a second
     * channel.
     */
    public void setup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(context.getString(R.string.app_name));
            channel.setLightColor(Color.RED);
            channel.enableLights(true);
            // The channel has no sound, and IMPORTANCE_LOW keeps it silent as well.
            channel.setSound(null, null);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public Notification getForegroundNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a notification needs an existing channel to post, so the channel is
            // created first.
            setup();
            builder = new Notification.Builder(context, context.getString(R.string.default_notification_channel_id));
        } else {
            builder = new Notification.Builder(context);
        }
        // A small icon is required: a notification without one cannot be shown.
        return builder.setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.app_name))
                .build();
    }
}
