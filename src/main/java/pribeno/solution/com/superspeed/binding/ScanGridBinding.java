/*
 * Binds the scan-grid layout to the fields of ActivityBatteryOptimizeBinding; the layout has no
 * variables, so the binding only finds views and tracks a dirty flag. mapBindings fills a ten-slot
 * array from the root, the private constructor passes slots 1 to 9 to the superclass and keeps
 * slot 0 as rootLayout, and invalidateAll then schedules the first executeBindings, which only
 * clears the flag.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.ImageSquare;

public class ScanGridBinding extends ActivityBatteryOptimizeBinding {

    @Nullable

    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts below. R.id.img1, img2 and img3 fill slots 1, 2 and 5,
        // which are passed as the three ImageSquare views, and R.id.back fills slot 9, which is
        // passed first as the ImageView.
        sViewsWithIds.put(R.id.img1, 1);
        sViewsWithIds.put(R.id.img2, 2);
        sViewsWithIds.put(R.id.tvHourLeft1, 3);
        sViewsWithIds.put(R.id.tvMinuteLeft1, 4);
        sViewsWithIds.put(R.id.img3, 5);
        sViewsWithIds.put(R.id.gridView, 6);
        sViewsWithIds.put(R.id.tvScanning, 7);
        sViewsWithIds.put(R.id.main, 8);
        sViewsWithIds.put(R.id.back, 9);
    }

    /**
     * The root RelativeLayout from slot 0 is held here rather than in the superclass, and the
     * constructor clears its tag.
     */
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1; it stays non-zero, so
     * hasPendingBindings reports true, until executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    public ScanGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ScanGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[9]
                , (GridView) bindings[6]
                , (ImageSquare) bindings[1]
                , (ImageSquare) bindings[2]
                , (ImageSquare) bindings[5]
                , (LinearLayout) bindings[8]
                , (TextViewApp) bindings[3]
                , (TextViewApp) bindings[4]
                , (TextViewApp) bindings[7]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
