/*
 * Binds the cleaning-done layout the same way as the animation screen, but with 11 slots instead
 * of 13. One walk of the view tree fills the array, and the views plus the two included bindings
 * are handed to AbstractRubbishBinding; no variables are bound. The only state is one dirty mark,
 * shared by invalidateAll, hasPendingBindings and executeBindings under the object's lock. Each of
 * those methods also reaches the included bindings headerInclude and doneInclude.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.check.TimerView;

public class CleanDoneBinding extends AbstractRubbishBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootRelative;
    private final LinearLayout resultLayout;
    /**
     * Initial -1 sets every bit, so a pending rebind is reported before invalidateAll has run.
     */
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Forwards after the lock is released; each include then runs whatever it has pending.
        ViewDataBinding.executeBindingsOn(headerInclude);
        ViewDataBinding.executeBindingsOn(doneInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (doneInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public CleanDoneBinding(DataBindingComponent bindingComponent, View view) {
        // Slot layout: 0 is the root, 1 and 2 the include containers, 3 and 4 the included
        // bindings, and 5 to 10 the ids in sViewsWithIds; the count of 11 matches the size given
        // to sIncludes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private CleanDoneBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[9]
                , (NestedScrollView) bindings[8]
                , (TimerView) bindings[7]
                , (DoneActiveBaseBinding) bindings[4]
                , (CompleteBindingBase) bindings[3]
        );
        // Slots 0, 1 and 2 are not listed in sViewsWithIds, so mapBindings located them by tag;
        // those tags are cleared once the views are held.
        this.headerLayout.setTag(null);
        this.rootRelative = (RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        this.resultLayout = (LinearLayout) bindings[2];
        this.resultLayout.setTag(null);

        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind; that call also invalidates both
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only a nonzero value matters, because executeBindings checks no individual bit.
            mDirtyFlags = 0x4L;
        }

        headerInclude.invalidateAll();
        doneInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // header and done layouts included into the containers at indexes 1 and 2
        sIncludes.setIncludes(1
                , new String[]{"view_header_done"}
                , new int[]{3}
                , new int[]{R.layout.view_header_done});
        sIncludes.setIncludes(2
                , new String[]{"view_done_active"}
                , new int[]{4}
                , new int[]{R.layout.view_done_active});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.cleanDone, 6);
        sViewsWithIds.put(R.id.timer, 7);
        sViewsWithIds.put(R.id.nestScroll, 8);
        sViewsWithIds.put(R.id.main, 9);
        sViewsWithIds.put(R.id.back, 10);
    }
}
