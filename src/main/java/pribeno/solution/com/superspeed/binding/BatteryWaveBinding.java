/*
 * Binds a layout whose root is a LinearLayout to seven child views found by id, and hands those
 * views to WaveBindingBase. The layout has no variables and no observed fields. The public
 * constructor asks mapBindings for an eight-slot array: slot 0 is the root and slots 1 to 7 follow
 * sViewsWithIds. The private constructor casts each slot to its view type and passes it up. A
 * single dirty flag is the only state: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView;

public class BatteryWaveBinding extends WaveBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Each entry pairs a view id with its slot in the bindings array. The slot numbers must
        // match the indexes the private constructor reads, so a new view needs both an entry here
        // and a cast there.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.llBattery, 1);

        sViewsWithIds.put(R.id.waveView, 2);

        sViewsWithIds.put(R.id.battery, 3);

        sViewsWithIds.put(R.id.tvLivePin, 4);

        sViewsWithIds.put(R.id.tvHour, 5);

        sViewsWithIds.put(R.id.tvMin, 6);

        sViewsWithIds.put(R.id.optimize, 7);
    }

    // views
    @NonNull
    private final LinearLayout mRoot;

    public BatteryWaveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the array length: the root in slot 0 plus the seven ids above, which take
        // slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BatteryWaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of WaveBindingBase, not slot order. For example,
        // slot 3 (battery) is passed first and slot 1 (llBattery) second.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextViewApp) bindings[7]
                , (TextViewApp) bindings[5]
                , (TextViewApp) bindings[4]
                , (TextViewApp) bindings[6]
                , (WaveView) bindings[2]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag stores this
        // binding on the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones once super returned. This
        // call replaces that value with 0x1, so a new binding starts with one pending pass.
        invalidateAll();
    }

    /**
     * Marks all dependents
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only clears the flag; hasPendingBindings then
            // returns false until the next invalidateAll.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
