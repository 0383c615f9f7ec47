package pribeno.solution.com.superspeed.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pribeno.solution.com.superspeed.Host.waitFor;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.api.VMClient;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    private MainNewMainActivity openMain(MockWebServer server) {
        VMClient.setBaseUrl(server.url("/").toString());
        return Robolectric.buildActivity(MainNewMainActivity.class, new Intent().putExtra("KEY_IN_APP_OPEN", true)).setup().get();
    }

    @Test
    public void aFinishedFeatureSchedulesItsReminderAtItsOffset() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 404 to the config request leaves the stored reminders as they are.
        server.enqueue(new MockResponse().setResponseCode(404));
        MainNewMainActivity main = openMain(server);
        long before = System.currentTimeMillis();
        // "cpu_cooler" is the feature whose reminder is alarm 4, as the flag check below shows.
        main.onFeatureCompleted(main, "cpu_cooler");
        waitFor(() -> shadowOf(alarmManager).peekNextScheduledAlarm() != null);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        AlarmModel cooler = new MyAlarmDataBase(app).getAlarm(4);
        // The offset is stored in minutes. For example, 90 minutes is 90 × 60000 = 5,400,000 ms.
        long offset = cooler.getTimeOffset() * 60_000L;
        // A minute of slack on each side covers the time between reading the clock and scheduling
        // the alarm.
        assertTrue(alarm.getTriggerAtMs() > before + offset - 60_000L && alarm.getTriggerAtMs() <= before + offset + 60_000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        // The flag carries the alarm id as a string.
        assertEquals("4", fired.getStringExtra("flag"));
        server.shutdown();
    }

    @Test
    public void theFiredReminderPostsItsNotificationWhoseTapOpensItsFeature() {
        // Flag "3" is the battery reminder; the same number is used as the notification id.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("flag", "3"));

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notificationManager).getNotification(3) != null);
        Notification notification = shadowOf(notificationManager).getNotification(3);
        // Inflating the RemoteViews is the only way to read the texts the notification shows.
        View content = notification.contentView.apply(app, new FrameLayout(app));
        AlarmModel battery = new MyAlarmDataBase(app).getAlarm(3);
        assertEquals(battery.getTitleContent(), ((TextView) content.findViewById(R.id.notification_item_title)).getText().toString());
        assertEquals(battery.getMessage(), ((TextView) content.findViewById(R.id.notification_item_message)).getText().toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BatteryMainActivity.class.getName(), tap.getComponent().getClassName());
        // "not_splash" marks an open from outside the app, so Back from the feature opens the main
        // screen.
        assertEquals("not_splash", tap.getStringExtra("open_app"));
        // rescheduled, and the receiver's jobs are queued
        assertNotNull(shadowOf(alarmManager).peekNextScheduledAlarm());
        // The receiver also queues two jobs when it fires.
        assertEquals(2, ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());
    }

    @Test
    public void theServersReminderConfigUpdatesTheReminders() throws Exception {
        MockWebServer server = new MockWebServer();
        // The title "junk_file" is stored as alarm 2, with its offset of 90 minutes.
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"title\":\"junk_file\",\"timeOffset\":90,"
                + "\"titleContent\":\"Storage almost full\",\"message\":\"Clean now\",\"strButton\":\"Go\"}]}"));
        openMain(server);
        // The config is stored asynchronously, so poll the database until the new offset appears.
        waitFor(() -> new MyAlarmDataBase(app).getAlarm(2).getTimeOffset() == 90);

        AlarmModel junk = new MyAlarmDataBase(app).getAlarm(2);
        assertEquals("Storage almost full", junk.getTitleContent());
        assertEquals("Clean now", junk.getMessage());
        assertEquals("Go", junk.getStrButton());
        server.shutdown();
    }

    @Test
    public void offlineTheRemindersTakeTheConfigTheServerGaveLastTime() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"title\":\"junk_file\",\"timeOffset\":90,"
                + "\"titleContent\":\"Storage almost full\",\"message\":\"Clean now\",\"strButton\":\"Go\"}]}"));
        openMain(server);
        MyAlarmDataBase alarms = new MyAlarmDataBase(app);
        waitFor(() -> alarms.getAlarm(2).getTimeOffset() == 90);
        // Overwrite alarm 2 locally, so the offline open below must restore the server's last
        // values rather than keep these.
        alarms.updateAlarm(new AlarmModel(2, "junk_file", 360, "", "Junk", "Clean junk", "Clean"));
        server.shutdown();

        // With no active network, the config must come from what the server gave last time.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The server is already shut down, so any request made here would fail.
        openMain(server);
        waitFor(() -> alarms.getAlarm(2).getTimeOffset() == 90);
        assertEquals("Storage almost full", alarms.getAlarm(2).getTitleContent());
    }
}
