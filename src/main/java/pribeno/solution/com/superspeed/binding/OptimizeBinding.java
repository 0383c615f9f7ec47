/*
 * Binds the optimize screen layout to the view fields of AbstractOptimizeBinding; the layout has
 * no variables or observable fields, so the binding only finds views and keeps a dirty flag. The
 * public constructor has mapBindings walk the root into a ten-slot array, the private constructor
 * casts the slots into the superclass fields, and invalidateAll then requests the first rebind,
 * whose executeBindings only clears the flag.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.roundcornerprogressbar.RoundCornerProgressBar;

public class OptimizeBinding extends AbstractOptimizeBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each ID maps to a slot that the private constructor reads. For example, R.id.textView
        // goes to slot 6, which is passed as percentageText, and R.id.header goes to slot 4, which
        // becomes headerLayout. Changing a slot here without changing the matching cast breaks the
        // mapping.
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.btnOptimize, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.percentage, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.timeRemaining, 7);
        sViewsWithIds.put(R.id.recommendAppTextView, 8);
        sViewsWithIds.put(R.id.listView, 9);
    }

    private long mDirtyFlags = -1L;

    public OptimizeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OptimizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextViewApp) bindings[3]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[4]
                , (ListView) bindings[9]
                , (LinearLayout) bindings[1]
                , (RoundCornerProgressBar) bindings[5]
                , (TextViewApp) bindings[8]
                , (TextViewApp) bindings[6]
                , (TextViewApp) bindings[7]
        );
        // Slot 0, the root, was passed as rootLayout and has no ID entry, so its tag is cleared
        // here before setRootTag marks the root with this binding.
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
