package pribeno.solution.com.superspeed.feature.result;

import android.app.Activity;
import android.content.Context;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.big_file.JunkBigFileActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

/**
 * The features offered in the "more clean" grid: all but the one just done.
 */
public class CleanResultItems {
    /**
     * NONE matches no feature, so create lists all five.
     */
    public static final int NONE = -1;
    public static final int JUNK = 0;
    public static final int BIG_FILE = 1;
    public static final int CPU = 2;
    public static final int BATTERY = 3;
    public static final int BOOST = 4;

    /**
     * icon and title are resource ids. screen is the activity that a tap starts.
     */
    public static class Item {
        public final int icon;
        public final int title;
        public final Class<? extends Activity> screen;

        Item(int icon, int title, Class<? extends Activity> screen) {
            this.icon = icon;
            this.title = title;
            this.screen = screen;
        }
    }

    /**
     * The order is fixed (junk, big file, cpu, battery, boost), minus the one in done. For
     * example, done = CPU gives four items without the cpu cooler.
     */
    public static List<Item> create(Context context, int done) {
        List<Item> items = new ArrayList<>();
        if (done != JUNK) {
            items.add(new Item(R.drawable.ic_result_junk, R.string.feature_junk, RubbishCleanMainActivity.class));
        }
        if (done != BIG_FILE) {
            items.add(new Item(R.drawable.ic_result_big_file, R.string.feature_big_file, JunkBigFileActivity.class));
        }
        if (done != CPU) {
            items.add(new Item(R.drawable.ic_result_cpu, R.string.feature_cpu, CPUCoolerMainActivity.class));
        }
        if (done != BATTERY) {
            items.add(new Item(R.drawable.ic_result_battery, R.string.feature_battery, BatteryMainActivity.class));
        }
        if (done != BOOST) {
            items.add(new Item(R.drawable.ic_result_boost, R.string.feature_boost, MemoryCleanMainActivity.class));
        }
        return items;
    }
}
