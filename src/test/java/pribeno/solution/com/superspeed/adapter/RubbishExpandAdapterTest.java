package pribeno.solution.com.superspeed.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.listener.SizeChangeListener;
import pribeno.solution.com.superspeed.view.CustomExpandListView;

@RunWith(RobolectricTestRunner.class)
public class RubbishExpandAdapterTest {
    /**
     * Stays -1 until the listener first reports a size.
     */
    private long selected = -1;

    @Test
    public void headerModesAndTicksFollowTheGroups() {
        Context context = RuntimeEnvironment.getApplication();
        CustomExpandListView list = new CustomExpandListView(context);
        // The cache group has two checked children of 100 and 50; the logs group is empty.
        RubbishItemInfor cache = new RubbishItemInfor(R.drawable.icon, "Cache", true, new ArrayList<>(Arrays.asList(item(100), item(50))));
        RubbishItemInfor logs = new RubbishItemInfor(R.drawable.icon, "Logs", true, new ArrayList<>());
        RubbishExpandAdapter adapter = new RubbishExpandAdapter(context, list, Arrays.asList(cache, logs), new SizeChangeListener() {
            @Override
            public void onSizeChanged(long size) {
                selected = size;
            }

            @Override
            public void onItemChanged(AppProcessInfo info) {
            }
        });
        list.setAdapter(adapter);

        // A collapsed group gives mode 1. When expanded, its header and first child give 3, and
        // its last child gives 2.
        assertEquals(1, adapter.getHeaderMode(0, -1));
        list.expandGroup(0);
        assertEquals(3, adapter.getHeaderMode(0, -1));
        assertEquals(3, adapter.getHeaderMode(0, 0));
        assertEquals(2, adapter.getHeaderMode(0, 1));

        // 100 + 50 = 150, all children ticked.
        assertEquals(150, adapter.getSelectedSize());
        // Unticking the 50 child reports 100 and unticks the group, since not all its children are
        // ticked.
        adapter.getChildView(0, 1, true, null, list).performClick();
        assertEquals(100, selected);
        assertFalse(cache.getChecked());
        // Ticking the group re-ticks every child, so the size is back at 150.
        adapter.getGroupView(0, true, null, list).findViewById(R.id.rubbish_group_checkLay).performClick();
        assertEquals(150, selected);
        assertTrue(cache.getChecked() && cache.getChildList().get(1).isCheck());
    }

    private static AppProcessInfo item(long size) {
        AppProcessInfo info = new AppProcessInfo();
        info.setMemory(size);
        info.setCheck(true);
        return info;
    }
}
