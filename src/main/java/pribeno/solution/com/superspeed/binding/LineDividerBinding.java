/*
 * Binds the divider layout, whose only named view is the line. That view is passed to
 * AbstractSingleViewBinding, while the RelativeLayout root is kept privately. The view tree is
 * walked once into a two-slot array: slot 0 holds the root and slot 1 the view with R.id.line.
 * Nothing is bound, so invalidateAll and executeBindings only set and clear a dirty mark under the
 * lock.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class LineDividerBinding extends AbstractSingleViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootRelative;
    /**
     * -1 sets every bit, so the binding counts as pending from construction.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public LineDividerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private LineDividerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (View) bindings[1]
        );

        this.rootRelative = (RelativeLayout) bindings[0];
        // The root was found through its layout tag; clearing the tag after the reference is kept
        // leaves it free for other use.
        this.rootRelative.setTag(null);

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
        sViewsWithIds.put(R.id.line, 1);
    }
}
