/*
 * Binds the loading layout to its RelativeLayout root and to two child views found by id, passing
 * them to LoadingBaseBinding. mapBindings returns a three-slot array: slot 0 is the root and slots
 * 1 and 2 hold the image and text. Unlike the other bindings, no private root field is kept,
 * because the base class exposes slot 0 as its public root field. A single dirty flag tracks
 * pending work; the layout has no variables.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class LoadingBinding extends LoadingBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {

        // Slot 1 and slot 2 must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.image_loading, 1);

        sViewsWithIds.put(R.id.text_lodaing, 2);
    }

    public LoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root view itself, becomes the base's public root field.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        // Here this.root is the RelativeLayout field, while setRootTag receives the constructor's
        // View parameter, which is also named root. Clearing the field's tag removes the lookup
        // tag before the binding is stored on the view.
        this.root.setTag(null);
        setRootTag(root);
        // The all-ones initial flags become 0x1, and a rebind is scheduled.
        invalidateAll();
    }

    /**
     * Marks all dependents
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only zeroes the flag.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
