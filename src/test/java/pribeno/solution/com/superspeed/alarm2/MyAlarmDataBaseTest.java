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

@RunWith(RobolectricTestRunner.class)
public class MyAlarmDataBaseTest {

    @Test
    public void isCreatedWithTheFourReminders() {
        Context context = RuntimeEnvironment.getApplication();
        // The list must hold exactly the four reminders, in this order, each with a non-empty
        // message.
        List<AlarmModel> alarms = new MyAlarmDataBase(context).getAllAlarms();
        List<String> titles = new ArrayList<>();
        for (AlarmModel alarm : alarms) {
            titles.add(alarm.getTitle());
            assertFalse(alarm.getMessage().isEmpty());
        }
        // Lists are compared in order, so the same four titles in another order fail.
        assertEquals(List.of("phone_booster", "junk_file", "battery_save", "cpu_cooler"), titles);
    }
}
