/*
 * Binds a title row by walking the view tree once into a three-slot array. The LinearLayout root
 * sits at slot 0, the R.id.icon view at 1 and the R.id.title text at 2, and all three are handed
 * to TitleIconBaseBinding. No variables or includes are bound, so invalidateAll and
 * executeBindings only set and clear a dirty mark shared under the lock.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquareNew;

public class TitleIconBinding extends TitleIconBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings returns true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No include or variable adds work, so this flag alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public TitleIconBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private TitleIconBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[0]
                , (ImageSquareNew) bindings[1]
                , (TextViewApp) bindings[2]
        );

        // The root is the only view found by tag rather than by id, so only its tag is cleared.
        this.rootLinear.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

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

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
}
