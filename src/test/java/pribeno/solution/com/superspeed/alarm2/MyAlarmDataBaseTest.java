package pribeno.solution.com.superspeed.alarm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;

@RunWith(RobolectricTestRunner.class)
public class MyAlarmDataBaseTest {

    @Test
    public void isCreatedWithTheFourRemindersAndKeepsTheServersOffsetAndTexts() {
        Context context = RuntimeEnvironment.getApplication();
        List<AlarmModel> alarms = new MyAlarmDataBase(context).getAllAlarms();
        List<String> titles = new ArrayList<>();
        for (AlarmModel alarm : alarms) {
            titles.add(alarm.getTitle());
            assertFalse(alarm.getMessage().isEmpty());
        }
        assertEquals(List.of("phone_booster", "junk_file", "battery_save", "cpu_cooler"), titles);

        NotifyResponse.Item item = new NotifyResponse.Item();
        item.title = "junk_file";
        item.timeOffset = 90;
        item.titleContent = "Storage almost full";
        item.message = "Clean now";
        item.strButton = "Go";
        AlarmModel junk = alarms.get(1);
        junk.setUpdate(item);
        new MyAlarmDataBase(context).updateAlarm(junk);

        AlarmModel stored = new MyAlarmDataBase(context).getAlarm(junk.getID());
        assertEquals(90, stored.getTimeOffset());
        assertEquals("Storage almost full", stored.getTitleContent());
        assertEquals("Clean now", stored.getMessage());
        assertEquals("Go", stored.getStrButton());
        assertEquals(480, new MyAlarmDataBase(context).getAlarm(3).getTimeOffset());
    }
}
