/*
 * Binds the junk scan layout, rooted at a LinearLayout, to nine child views found by id and passes
 * them to JunkScanBaseBinding. mapBindings builds a ten-slot array: slot 0 is the root and slots 1
 * to 9 follow the ids below. The private constructor casts each slot and clears the root's lookup
 * tag, then stores this binding on the root and marks it dirty. No variables or observed fields
 * exist, so the only state is one dirty flag, which invalidateAll sets and executeBindings clears.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class JunkScanBinding extends JunkScanBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Each id maps to the array slot the constructor reads. Adding a view means adding an
        // entry here, raising the array size by one and adding a cast at the matching index.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.top, 1);

        sViewsWithIds.put(R.id.nestScroll, 2);

        sViewsWithIds.put(R.id.fl_container, 3);

        sViewsWithIds.put(R.id.ads, 4);

        sViewsWithIds.put(R.id.battery, 5);

        sViewsWithIds.put(R.id.junkFiles, 6);

        sViewsWithIds.put(R.id.bigFile, 7);

        sViewsWithIds.put(R.id.cpu, 8);

        sViewsWithIds.put(R.id.containerMoreApp, 9);
    }

    // views
    @NonNull
    private final LinearLayout mRoot;

    public JunkScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 10 is nine ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private JunkScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // ads (slot 4) comes first, and top (slot 1) comes last.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (FrameLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (NestedScrollView) bindings[2]
                , (LinearLayout) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Removes the tag mapBindings relied on to find the root before setRootTag attaches this
        // binding to it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules a rebind, so
        // hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    /**
     * Marks all dependents
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * @return True if the binding has pending updates
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all binding expressions as dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change triggers a rebind.
        return false;
    }

}
