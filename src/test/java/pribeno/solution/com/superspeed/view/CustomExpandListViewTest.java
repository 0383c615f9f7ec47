package pribeno.solution.com.superspeed.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribeno.solution.com.superspeed.interfaces.DockingAdapter;

/**
 * Tests of how CustomExpandListView treats its docking header for each header mode the adapter
 * returns.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomExpandListViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The mode the adapter gives for every position; each step changes it before scrolling.
     */
    private int mode;
    private final List<Integer> updatedGroups = new ArrayList<>();

    /**
     * A single group, "Cache", with no children.
     */
    private class ModeAdapter extends SimpleExpandableListAdapter implements DockingAdapter {
        ModeAdapter() {
            super(context, Collections.singletonList(Collections.singletonMap("name", "Cache")),
                    android.R.layout.simple_expandable_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1},
                    Collections.singletonList(Collections.<Map<String, String>>emptyList()),
                    android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
        }

        @Override
        public int getHeaderMode(int groupPosition, int childPosition) {
            return mode;
        }
    }

    @Test
    public void theAdaptersModeHidesDocksOrPushesTheHeader() {
        CustomExpandListView list = new CustomExpandListView(context);
        TextView header = new TextView(context);
        header.setText("Cache");
        header.setLayoutParams(new AbsListView.LayoutParams(480, 60));
        list.setAdapter(new ModeAdapter());
        // Records each group the header is updated for; an update means the header is drawn for
        // that group.
        list.setDockingHeader(header, (View headerView, int groupPosition, boolean isExpanded) -> updatedGroups.add(groupPosition));
        // A real size and layout, so the header's area can be hit by the tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Mode 1 hides the header: no update, and a tap on its area goes to the list.
        mode = 1;
        list.onScroll(list, 0, 1, 1);
        assertTrue(updatedGroups.isEmpty());
        assertFalse("a hidden header takes no tap", list.onInterceptTouchEvent(tapOnHeader()));

        // Mode 3 docks the header on group 0, and the header takes taps.
        mode = 3;
        list.onScroll(list, 0, 1, 1);
        assertEquals(Collections.singletonList(0), updatedGroups);
        assertTrue("a docked header takes the tap", list.onInterceptTouchEvent(tapOnHeader()));

        // Mode 2 (pushed up) still updates the header but lets taps through.
        mode = 2;
        list.onScroll(list, 0, 1, 1);
        assertEquals(2, updatedGroups.size());
        assertFalse("a header being pushed up takes no tap", list.onInterceptTouchEvent(tapOnHeader()));
    }

    /**
     * A down event at (5, 5), inside the 480 × 60 header.
     */
    private static MotionEvent tapOnHeader() {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
    }
}
