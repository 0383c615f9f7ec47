/*
 * Binds the scan-ring screen by walking the view tree once into an 11-slot array. The
 * RelativeLayout root sits at slot 0 and ten views sit at the slots their ids map to. All eleven
 * are passed to ScanRingBaseBinding. No variables, observable fields or includes are bound;
 * invalidateAll sets a dirty mark and schedules a rebind, and executeBindings only clears it.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class ScanRingBinding extends ScanRingBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set at start, so the binding reports pending work until the first
     * executeBindings.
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

    public ScanRingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private ScanRingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are not in slot order. For example, R.id.WhiteRingImg maps to 8 and
        // bindings[8] goes first, while R.id.temp maps to 1 and bindings[1] goes last as a
        // TextViewApp.
        super(bindingComponent, view, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[5]
                , (TextViewApp) bindings[1]
        );
        // Only the root is found by tag, so only its tag is cleared; the other views came from
        // sViewsWithIds.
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
        sViewsWithIds.put(R.id.temp, 1);
        sViewsWithIds.put(R.id.imageView6, 2);
        sViewsWithIds.put(R.id.imageView5, 3);
        sViewsWithIds.put(R.id.innerLay, 4);
        sViewsWithIds.put(R.id.scanImg, 5);
        sViewsWithIds.put(R.id.imageView7, 6);
        sViewsWithIds.put(R.id.imageView8, 7);
        sViewsWithIds.put(R.id.WhiteRingImg, 8);
        sViewsWithIds.put(R.id.main, 9);
        sViewsWithIds.put(R.id.back, 10);
    }
}
