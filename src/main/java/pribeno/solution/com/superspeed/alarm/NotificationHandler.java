/*
 * Handles one firing of a repeating alarm. It looks up the AlarmModel whose ID arrived in the
 * intent's "flag" extra and records the model's next time in the database. It then re-arms the
 * alarm through setSingleAlarm and posts a custom-layout notification that opens the screen
 * matching the model's title. All of this runs on the thread field, which addNotify starts, so
 * each instance can be started only once; a second Thread.start throws. setSingleAlarm schedules
 * an exact wakeup broadcast back to AlarmReceiver, which creates a new handler, so the cycle
 * repeats every getTimeOffset minutes.
 */
package pribeno.solution.com.superspeed.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

public class NotificationHandler {
  private Context context;
  private Intent intentKey;
  /**
   * 24 hours in milliseconds; added when the computed fire time has already passed.
   */
  private static final int ONE_DAY_TIME = 86400000;

  public static final String ID_FLAG = "flag";
  /**
   * Selectors for getIntent; both cases currently build the same PendingIntent.
   */
  private static final int CONFIG_ONE = 0;
  private static final int CONFIG_TWO = 1;

  // create a new notification instance
  Thread thread = new Thread(new Runnable() {
    @Override public void run() {

      if (context == null) return;

      Intent viewIntent = null;
      AlarmModel alarmModel = null;
      int flag = 0;

      if (intentKey != null) {
        // The extra is the decimal string that setSingleAlarm writes with Integer.toString, and it
        // is parsed back into the alarm ID used for the lookup and as the notification ID.
        flag = Integer.parseInt(intentKey.getStringExtra(ID_FLAG));
        MyAlarmDataBase myAlarmDataBase = new MyAlarmDataBase(context);
        alarmModel = myAlarmDataBase.getAlarm(flag);

        String alarm_type = alarmModel.getTitle();
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Stores the next expected fire time as HH:mm:ss. For example, at 10:15:30 with an offset
        // of 30 minutes, the model is saved as "10:45:30".
        currentDate.setTimeInMillis(currentDate.getTimeInMillis() + alarmModel.getTimeOffset() * 60L * 1000L);

        alarmModel.setTime(formatter.format(currentDate.getTime()));
        myAlarmDataBase.updateAlarm(alarmModel);

        // Re-arms before posting, so the next alarm is already scheduled even if building the
        // notification fails.
        setAlarm(context, alarmModel);

        // Only these four titles select a target activity.
        switch (alarm_type) {
          case "phone_booster":
            viewIntent = new Intent(context, MemoryCleanMainActivity.class);
            break;
          case "junk_file":
            viewIntent = new Intent(context, RubbishCleanMainActivity.class);
            break;
          case "battery_save":
            viewIntent = new Intent(context, BatteryMainActivity.class);
            break;
          case "cpu_cooler":
            viewIntent = new Intent(context, CPUCoolerMainActivity.class);
            break;
        }
        viewIntent.putExtra("open_app", "not_splash");
      } else {

        // With no intent there is no model, so the check below returns and nothing is posted.
        alarmModel = null;
        viewIntent = new Intent(context, MainNewMainActivity.class);
      }

      if (alarmModel == null)  return;

      viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

      // Removes any earlier notification for this alarm. It is posted again below under flag,
      // which equals this ID because the model was looked up by it.
      cancelNotification(context, alarmModel.getID());

      PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 0, viewIntent, 0);
      Notification.Builder notificationBuilder = new Notification.Builder(context);
      int iconNotification = R.drawable.icon;
      switch (alarmModel.getTitle()) {
        case "phone_booster":
          iconNotification = R.drawable.ic_notify_phoneboost;
          break;
        case "junk_file":
          iconNotification = R.drawable.ic_notify_junk_file;
          break;
        case "battery_save":
          iconNotification = R.drawable.ic_notify_battery_saver;
          break;
        case "cpu_cooler":
          iconNotification = R.drawable.ic_notify_cooler;
          break;
      }
      // The two-argument setSound(Uri, AudioAttributes) exists only from API 21; older versions
      // use the single-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        notificationBuilder.setContentIntent(viewPendingIntent)
            .setSmallIcon(iconNotification)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setSound(null, null);
      } else {
        notificationBuilder.setContentIntent(viewPendingIntent)
            .setSmallIcon(iconNotification)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setSound(null);
      }
      // Custom layout filled with the title's image and the model's title text, message and button
      // label.
      RemoteViews remoteViews =
          new RemoteViews(context.getPackageName(), R.layout.layout_notificartion);
      remoteViews.setImageViewBitmap(R.id.notification_item_image,
          getBitmapIcon(context, alarmModel.getTitle()));
      remoteViews.setTextViewText(R.id.notification_item_title, alarmModel.getTitleContent());
      remoteViews.setTextViewText(R.id.notification_item_message, alarmModel.getMessage());
      remoteViews.setTextViewText(R.id.notification_button, alarmModel.getStrButton());
      notificationBuilder.setContent(remoteViews);
      notificationBuilder.setPriority(Notification.PRIORITY_MAX);

      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // From API 26, a notification without a channel is not shown. Creating a channel with an
      // existing ID does not add a duplicate.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        String channelId = context.getString(R.string.default_notification_channel_id);
        NotificationChannel notificationChannel =
            new NotificationChannel(channelId, context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(context.getString(R.string.app_name));
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableLights(true);
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
        notificationBuilder.setChannelId(channelId);
      }
      // build the notification object with the data to be used by the
      // native service
      Notification notification = notificationBuilder.build();
      notificationManager.notify(flag, notification);
    }
  });

  public NotificationHandler(Context context, Intent intentKey) {
    this.context = context;
    this.intentKey = intentKey;
  }

  /**
   * Picks the large layout image for the title, falling back to the app icon. It is scaled to a
   * square whose side is the image_size dimension in pixels, truncated to int.
   */
  private Bitmap getBitmapIcon(Context context, String s) {
    int iconId = R.drawable.icon;
    switch (s) {
      case "junk_file":
        iconId = R.drawable.notify_junk_file;
        break;
      case "phone_booster":
        iconId = R.drawable.notify_boost;
        break;
      case "battery_save":
        iconId = R.drawable.notify_battery;
        break;
      case "cpu_cooler":
        iconId = R.drawable.notify_temperature;
        break;
    }
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconId);
    int sizeIcon = getSizeImage(context);
    return Bitmap.createScaledBitmap(icon, sizeIcon, sizeIcon, true);
  }

  private int getSizeImage(Context context) {
    return (int) context.getResources().getDimension(R.dimen.image_size);
  }

  public void addNotify() {
    // Must be called only once per instance because the thread cannot be restarted.
    thread.start();
  }

  public void cancelNotification(Context context, int ID_NOTIFICATION_FLAG) {
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancel(ID_NOTIFICATION_FLAG);
  }

  /**
   * Builds a broadcast to AlarmReceiver carrying FLAG as the "flag" extra, with request code FLAG
   * + offset. FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent. A
   * CONFIG other than the two constants returns null.
   */
  private PendingIntent getIntent(int CONFIG, Context context, int FLAG, int offset) {
    Intent my_intent = new Intent(context, AlarmReceiver.class);
    PendingIntent broadcast;
    my_intent.putExtra(ID_FLAG, java.lang.Integer.toString(FLAG));
    switch (CONFIG) {
      case CONFIG_ONE:
        broadcast = PendingIntent.getBroadcast(context, FLAG + offset, my_intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        return broadcast;
      case CONFIG_TWO:
        return PendingIntent.getBroadcast(context, offset + FLAG, my_intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
    }
    return null;
  }

  public void setAlarm(Context context, AlarmModel alarmModel) {
    setSingleAlarm(context, alarmModel);
  }

  public void setSingleAlarm(Context context, AlarmModel alarmModel) {
    if (alarmModel == null) return;
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    long currentTime = System.currentTimeMillis();

    // Target time is now plus the offset in minutes.
    currentTime = currentTime + (alarmModel.getTimeOffset() * 60L * 1000L);

    Intent my_intent = new Intent(context, AlarmReceiver.class);

    my_intent.putExtra(ID_FLAG, java.lang.Integer.toString(alarmModel.getID()));

    long currentTimeT = System.currentTimeMillis();
    Calendar currentCalendar = Calendar.getInstance();
    currentCalendar.setTimeInMillis(currentTime);

    long millis = currentCalendar.getTimeInMillis();
    // Formatting to minute precision and parsing back drops the seconds. For example, now 10:15:40
    // with offset 30 gives 10:45:40, which becomes 10:45:00.000.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd HH:mm");
    String dateSTR = formatter.format(currentCalendar.getTime());

    String[] stringsTime1 = dateSTR.split(" ");
    long alarmTime;

    // rebuild the target time truncated to the whole minute
    String[] stringsDate = stringsTime1[0].split(":");
    String[] stringsTime = stringsTime1[1].split(":");
    GregorianCalendar calSet = new GregorianCalendar();
    calSet.set(Calendar.YEAR, Integer.valueOf(stringsDate[0]));
    calSet.set(Calendar.MONTH, Integer.valueOf(stringsDate[1]) - 1);
    calSet.set(Calendar.DAY_OF_MONTH, Integer.valueOf(stringsDate[2]));
    calSet.set(Calendar.HOUR_OF_DAY, Integer.valueOf(stringsTime[0]));
    calSet.set(Calendar.MINUTE, Integer.valueOf(stringsTime[1]));
    calSet.set(Calendar.SECOND, 0);
    calSet.set(Calendar.MILLISECOND, 0);

    // With a small offset, the truncated time can fall at or before now; for instance, offset 0 at
    // 10:15:40 gives 10:15:00. In that case the alarm moves to the same minute on the next day.
    if (calSet.getTimeInMillis() > System.currentTimeMillis()) {
      alarmTime = calSet.getTimeInMillis();
    } else {
      alarmTime = calSet.getTimeInMillis() + ONE_DAY_TIME;
    }

    // From KitKat on, set() may be delivered inexactly, so setExact keeps the alarm on the
    // computed minute.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

      // Request code is the alarm ID plus 1000, giving each alarm its own PendingIntent. The extra
      // carries the ID back to the thread on the next firing.
      am.setExact(AlarmManager.RTC_WAKEUP, alarmTime,
          PendingIntent.getBroadcast(context, alarmModel.getID() + 1000, my_intent,
              PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
    } else {
      am.set(AlarmManager.RTC_WAKEUP, alarmTime,
          PendingIntent.getBroadcast(context, alarmModel.getID() + 1000, my_intent,
              PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
    }
  }
}
