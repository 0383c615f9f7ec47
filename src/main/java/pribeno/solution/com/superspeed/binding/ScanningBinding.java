/*
 * Binds the battery-scanning layout, which embeds a header include and a done include, to the
 * fields of BatteryOptimizeBinding. mapBindings fills a 22-slot array: slot 0 is the root, slots 1
 * and 2 host the includes, slots 3 and 4 hold their bindings, and slots 5 to 21 come from the ID
 * table. The constructor passes every slot except 2 to the superclass and keeps slot 2 here.
 * Invalidation, execution and pending checks all extend to headerInclude and doneInclude.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public class ScanningBinding extends BatteryOptimizeBinding {

    @Nullable

    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 22 must match the slot count given to mapBindings. view_header_done, included by
        // slot 1, stores its binding in slot 3, and view_done_active, included by slot 2, stores
        // it in slot 4.
        sIncludes = new IncludedLayouts(22);
        sIncludes.setIncludes(1, new String[]{"view_header_done"}, new int[]{3}, new int[]{R.layout.view_header_done});
        sIncludes.setIncludes(2, new String[]{"view_done_active"}, new int[]{4}, new int[]{R.layout.view_done_active});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingBatter, 5);
        sViewsWithIds.put(R.id.img1, 6);
        sViewsWithIds.put(R.id.img2, 7);
        sViewsWithIds.put(R.id.tvHourLeft1, 8);
        sViewsWithIds.put(R.id.tvMinuteLeft1, 9);
        sViewsWithIds.put(R.id.img3, 10);
        sViewsWithIds.put(R.id.gridView, 11);
        sViewsWithIds.put(R.id.tvScanning, 12);
        sViewsWithIds.put(R.id.dataContent, 13);
        sViewsWithIds.put(R.id.runBattery, 14);
        sViewsWithIds.put(R.id.mainLoadingRunBattery, 15);
        sViewsWithIds.put(R.id.package_scanning, 16);
        sViewsWithIds.put(R.id.cleanDone, 17);
        sViewsWithIds.put(R.id.timer, 18);
        sViewsWithIds.put(R.id.nestScroll, 19);
        sViewsWithIds.put(R.id.main, 20);
        sViewsWithIds.put(R.id.back, 21);
    }

    private final LinearLayout mboundView2;

    private long mDirtyFlags = -1L;

    public ScanningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ScanningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the tracked-field count for ViewDataBinding. Slot 0, the root, is passed as the
        // eleventh view argument, and slots 4 and 3 close the list as the done and header include
        // bindings.
        super(bindingComponent, root, 2
                , (ImageView) bindings[21]
                , (RelativeLayout) bindings[17]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[13]
                , (GridView) bindings[11]
                , (ImageSquare) bindings[6]
                , (ImageSquare) bindings[7]
                , (ImageSquare) bindings[10]
                , (RelativeLayout) bindings[5]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[15]
                , (NestedScrollView) bindings[19]
                , (ProgressBar) bindings[16]
                , (RelativeLayout) bindings[14]
                , (TimerView) bindings[18]
                , (TextViewApp) bindings[8]
                , (TextViewApp) bindings[9]
                , (TextViewApp) bindings[12]
                , (DoneActiveBaseBinding) bindings[4]
                , (CompleteBindingBase) bindings[3]
        );
        // Clears the tags on the inherited rootLayout and mainLayout and on slot 2, the host of
        // view_done_active, before setRootTag marks the root with this binding.
        this.rootLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Resets the local flag, then runs pending bindings on the header include and then on the
        // done include.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.headerInclude);
        ViewDataBinding.executeBindingsOn(this.doneInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending work when either include has any, so a caller checking this binding
        // sees the includes' pending work too.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.doneInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding dirty, because hasPendingBindings tests only
            // against 0. Both includes are invalidated before requestRebind, so one scheduled pass
            // covers all three bindings.
            this.mDirtyFlags = 4;
        }
        this.headerInclude.invalidateAll();
        this.doneInclude.invalidateAll();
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
