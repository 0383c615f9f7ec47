package pribeno.solution.com.superspeed.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.listener.AppProcessCallback;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {

    @Test
    public void tappingARowUnchecksItAndReportsIt() {
        // Both rows start checked; memory 10 + 20 gives a checked total of 30.
        AppProcessInfo game = new AppProcessInfo("Game", null, 10, "com.other.game", "com.other.game", 0, true);
        AppProcessInfo chat = new AppProcessInfo("Chat", null, 20, "com.other.chat", "com.other.chat", 0, true);
        final List<AppProcessInfo> changed = new ArrayList<>();
        AppListAdapter adapter = new AppListAdapter(RuntimeEnvironment.getApplication(), new AppProcessCallback() {
            @Override
            public void onCheckChanged(AppProcessInfo info) {
                changed.add(info);
            }
        });
        adapter.setData(new ArrayList<>(Arrays.asList(game, chat)));
        assertEquals(30, adapter.getCheckedMemory());

        // A null convertView makes the adapter inflate a fresh row; tapping it toggles that row's
        // check.
        adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication())).performClick();

        assertFalse(game.isCheck());
        assertEquals(Arrays.asList(game), changed);
        // 30 - 10 = 20 once the game row is unchecked.
        assertEquals(20, adapter.getCheckedMemory());
        assertEquals(Arrays.asList(chat), adapter.getSelectedProcesses());
    }
}
