package pribeno.solution.com.superspeed.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests of which values ListUtil counts as empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ListUtilTest {

    @Test
    public void treatsEveryEmptyContainerAsEmpty() {
        // null, an empty string, a zero-length array, and empty collections, maps and sparse
        // arrays are all empty.
        Object[] empties = {null, "", new int[0], Collections.emptyList(), new HashMap<>(),
                new SparseArray<>(), new SparseBooleanArray(), new SparseIntArray(), new SparseLongArray()};
        for (Object empty : empties) {
            assertTrue(String.valueOf(empty), ListUtil.isEmpty(empty));
        }
        // One entry makes a sparse array non-empty.
        SparseLongArray one = new SparseLongArray();
        one.put(1, 1L);
        // 0 is not empty: a number is not judged by its value.
        Object[] full = {"a", new int[1], Collections.singletonList(1), Collections.singletonMap(1, 1), one, 0};
        for (Object item : full) {
            assertFalse(String.valueOf(item), ListUtil.isEmpty(item));
            assertTrue(ListUtil.isNotEmpty(item));
        }
    }
}
