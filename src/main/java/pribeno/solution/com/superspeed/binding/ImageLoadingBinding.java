/*
 * Binds a layout that holds an image and a loading indicator but declares no variables, so its
 * only work is finding the views once and tracking whether a rebind is pending. The public
 * constructor maps the view tree into a three-slot array, the private one casts each slot and
 * hands it to the superclass, and invalidateAll then schedules the first executeBindings, which
 * only clears the dirty flag.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ImageLoadingBinding extends ImageLoadingDataBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor: R.id.image fills slot 1
        // and R.id.view fills slot 2, while slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.view, 2);
    }

    @NonNull
    private final RelativeLayout layout;

    /**
     * The -1 start value is overwritten by invalidateAll at the end of the constructor, so a new
     * binding reports pending bindings until executeBindings sets the flag to 0.
     */
    private long mDirtyFlags = -1L;

    public ImageLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AVLoadingIndicatorView) bindings[2]
        );
        this.layout = (RelativeLayout) bindings[0];
        // The root in slot 0 has no ID entry, so its tag is cleared here before setRootTag marks
        // the root with this binding.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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

}
