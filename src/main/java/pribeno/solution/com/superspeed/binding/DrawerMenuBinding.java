/*
 * Binds the drawer layout by walking the view tree once into a four-slot array. The root
 * DrawerLayout sits at slot 0, and the content frame, top bar and menu icon sit at the slots their
 * ids map to. No variables, observable fields or includes exist, so the only state is a dirty mark
 * that invalidateAll sets and executeBindings clears.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class DrawerMenuBinding extends DrawerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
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

    public DrawerMenuBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private DrawerMenuBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Example: R.id.menuIcon maps to 3 in the static block, so bindings[3] becomes menuIcon,
        // while the root always occupies slot 0.
        super(bindingComponent, view, 0
                , (DrawerLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
        );

        // Only the root needs its tag cleared here; the other three views were located by id
        // rather than by tag.
        this.drawerLayout.setTag(null);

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
        sViewsWithIds.put(R.id.flContent, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.menuIcon, 3);
    }
}
