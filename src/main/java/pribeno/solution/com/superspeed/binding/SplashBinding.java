/*
 * Binds the splash layout by walking the view tree once into a five-slot array. The RelativeLayout
 * root sits at slot 0 and is kept privately; four views sit at the slots their ids map to. Nothing
 * is bound, so the only state is a dirty mark that invalidateAll sets before scheduling a rebind
 * and executeBindings clears under the lock.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class SplashBinding extends SplashBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootRelative;
    /**
     * -1 sets all bits, so hasPendingBindings is true before the first executeBindings.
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

    public SplashBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private SplashBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Example: R.id.activity_splash_pb_loading maps to 4, so bindings[4] becomes
        // loadingProgress, and the loading text id maps to 3, so bindings[3] becomes loadingText.
        super(bindingComponent, view, 0
                , (ProgressBar) bindings[4]
                , (TextViewApp) bindings[3]
                , (ImageView) bindings[1]
                , (TextViewApp) bindings[2]
        );

        this.rootRelative = (RelativeLayout) bindings[0];
        // The root was located by its layout tag rather than by id, which is why only its tag is
        // cleared.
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
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.activity_splash_tvLoading, 3);
        sViewsWithIds.put(R.id.activity_splash_pb_loading, 4);
    }
}
