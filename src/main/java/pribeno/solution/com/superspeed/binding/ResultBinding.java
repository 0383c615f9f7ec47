/*
 * Binds the result layout, rooted at a RelativeLayout, to seventeen views found by id and passes
 * them to ResultBaseBinding. mapBindings fills an eighteen-slot array: slot 0 is the root and
 * slots 1 to 17 follow sViewsWithIds. The private constructor casts each slot into the base's
 * alphabetical parameter order, clears the root's lookup tag, stores this binding on the root and
 * marks it dirty. The layout has no variables or observed fields, so one dirty flag is the only
 * state.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public class ResultBinding extends ResultBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Slot numbers follow the order of the ids, not the alphabetical order of the fields. The
        // constructor reads each slot by number, so both places change together.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.memory_topLay, 1);

        sViewsWithIds.put(R.id.memory_bottomLay, 2);

        sViewsWithIds.put(R.id.textLoading, 3);

        sViewsWithIds.put(R.id.adsSetting, 4);

        sViewsWithIds.put(R.id.cleanNow, 5);

        sViewsWithIds.put(R.id.cleanDone, 6);

        sViewsWithIds.put(R.id.timer, 7);

        sViewsWithIds.put(R.id.completeView, 8);

        sViewsWithIds.put(R.id.viewHeaderComplete, 9);

        sViewsWithIds.put(R.id.textComplete, 10);

        sViewsWithIds.put(R.id.nestScroll, 11);

        sViewsWithIds.put(R.id.adsOne, 12);

        sViewsWithIds.put(R.id.recyclerView, 13);

        sViewsWithIds.put(R.id.rateApp, 14);

        sViewsWithIds.put(R.id.adsTwo, 15);

        sViewsWithIds.put(R.id.main, 16);

        sViewsWithIds.put(R.id.back, 17);
    }

    // views
    @NonNull
    private final RelativeLayout mRoot;

    public ResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 covers the root plus seventeen ids; adding an id without raising it would
        // leave the new slot out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base's parameters. For example, adsOne comes
        // from slot 12, adsSetting from slot 4 and adsTwo from slot 15. Several adjacent arguments
        // share a type, so a wrong index still compiles but binds the wrong view.
        super(bindingComponent, root, 0
                , (AdsNativeView) bindings[12]
                , (AdsNativeView) bindings[4]
                , (AdsNativeView) bindings[15]
                , (ImageView) bindings[17]
                , (RelativeLayout) bindings[6]
                , (TextViewApp) bindings[5]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[16]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (NestedScrollView) bindings[11]
                , (TextViewApp) bindings[14]
                , (RecyclerView) bindings[13]
                , (TextViewApp) bindings[10]
                , (TextViewApp) bindings[3]
                , (TimerView) bindings[7]
                , (RelativeLayout) bindings[9]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        // Drops the tag mapBindings used to locate the root before setRootTag stores this binding
        // there.
        this.mRoot.setTag(null);
        setRootTag(root);
        // The all-ones initial flags become 0x1, and a rebind is scheduled, so one empty pass runs
        // first.
        invalidateAll();
    }

    /**
     * Marks all dependents
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, a pass is only the flag reset.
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
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never request a rebind.
        return false;
    }

}
