/*
 * Binds the main layout, rooted at a RelativeLayout, to four views found by id and passes them to
 * MainBaseBinding. mapBindings fills a five-slot array: slot 0 is the root and slots 1 to 4 hold
 * flContent, top, menuIcon and setting. The private constructor casts each slot, clears the root's
 * lookup tag, stores this binding on the root and marks it dirty. With no variables or observed
 * fields, a single dirty flag is the only state between invalidateAll, executeBindings and
 * hasPendingBindings.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class MainBinding extends MainBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // These slot numbers are read back by index in the private constructor, so the two must
        // change together.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.flContent, 1);

        sViewsWithIds.put(R.id.top, 2);

        sViewsWithIds.put(R.id.menuIcon, 3);

        sViewsWithIds.put(R.id.setting, 4);
    }

    // views
    @NonNull
    private final RelativeLayout mRoot;

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows MainBaseBinding's parameters, so top (slot 2) is passed last rather
        // than second.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[2]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the lookup tag on the root before setRootTag ties this binding to it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Swaps the all-ones initial flags for 0x1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Marks all dependents
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so clearing the flag is the whole pass.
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
        // The layout declares no variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
