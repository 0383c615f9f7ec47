/*
 * Binds the memory clean layout, which includes two sub-layouts, and hands its views and the two
 * included bindings to MemoryCleanBaseBinding. sIncludes tells mapBindings to inflate-bind
 * view_header_done into slot 5 and view_done_active into slot 6. sViewsWithIds places fifteen
 * id-based views in slots 7 to 21. Slots 0 to 4 are the root and four untagged-by-id containers
 * that mapBindings finds through their binding tags. The dirty flag is shared with the includes:
 * invalidateAll, executeBindings and hasPendingBindings each also act on both included bindings.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.check.TimerView;

public class MemoryCleanBinding extends MemoryCleanBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 22 here must equal the array size passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Inside the container at slot 3, the include named view_header_done is bound with
        // R.layout.view_header_done, and its binding is stored in slot 5.
        sIncludes.setIncludes(3
                , new String[]{"view_header_done"}
                , new int[]{5}
                , new int[]{R.layout.view_header_done}
        );
        // The container at slot 4 holds view_done_active, whose binding goes into slot 6 and is
        // later cast to DoneActiveBaseBinding.
        sIncludes.setIncludes(4
                , new String[]{"view_done_active"}
                , new int[]{6}
                , new int[]{R.layout.view_done_active}
        );
        // The id-based views start at slot 7, because slots 0 to 6 are taken by the root, four
        // tagged containers and the two includes.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.titleLay, 7);

        sViewsWithIds.put(R.id.titleReturn, 8);

        sViewsWithIds.put(R.id.titleReturnImage, 9);

        sViewsWithIds.put(R.id.scanLoading, 10);

        sViewsWithIds.put(R.id.memory_size, 11);

        sViewsWithIds.put(R.id.memory_bottomLay, 12);

        sViewsWithIds.put(R.id.memory_appList, 13);

        sViewsWithIds.put(R.id.memory_loadingImg, 14);

        sViewsWithIds.put(R.id.textLoading, 15);

        sViewsWithIds.put(R.id.memory_cleanBtn, 16);

        sViewsWithIds.put(R.id.cleanDone, 17);

        sViewsWithIds.put(R.id.timer, 18);

        sViewsWithIds.put(R.id.nestScroll, 19);

        sViewsWithIds.put(R.id.main, 20);

        sViewsWithIds.put(R.id.back, 21);
    }

    // views
    @NonNull
    private final RelativeLayout memoryRoot;
    @NonNull
    private final LinearLayout titleLayout;
    @NonNull
    private final LinearLayout resultLayout;

    public MemoryCleanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two slots: 0 to 4 for tagged views, 5 and 6 for includes, and 7 to 21 for the ids
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private MemoryCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 is passed here, while the other bindings pass 0. Arguments
        // follow the base constructor's parameter order, so back (slot 21) is first and the
        // includes at slots 6 and 5 come last.
        super(bindingComponent, root, 2
                , (ImageView) bindings[21]
                , (RelativeLayout) bindings[17]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[20]
                , (ListView) bindings[13]
                , (RelativeLayout) bindings[12]
                , (LinearLayout) bindings[16]
                , (ImageView) bindings[14]
                , (TextViewApp) bindings[11]
                , (LinearLayout) bindings[2]
                , (NestedScrollView) bindings[19]
                , (RelativeLayout) bindings[10]
                , (TextViewApp) bindings[15]
                , (TimerView) bindings[18]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[9]
                , (DoneActiveBaseBinding) bindings[6]
                , (CompleteBindingBase) bindings[5]
        );
        // Slots 0 to 4 were found by their binding tags rather than by id. Each gets setTag(null)
        // here: completeView (3), the root (0), titleLayout (1), resultLayout (4) and
        // scanLoadingLay (2).
        this.completeView.setTag(null);
        this.memoryRoot = (RelativeLayout) bindings[0];
        this.memoryRoot.setTag(null);
        this.titleLayout = (LinearLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.resultLayout = (LinearLayout) bindings[4];
        this.resultLayout.setTag(null);
        this.scanLoadingLay.setTag(null);
        setRootTag(root);
        // Runs after the includes are assigned, because invalidateAll calls into both of them;
        // earlier they would still be null.
        invalidateAll();
    }

    /**
     * Marks all dependents
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The header include is run before the done-active include, so both are refreshed in the
        // same pass as this binding.
        executeBindingsOn(this.viewHeaderDone);
        executeBindingsOn(this.viewDoneActive);
    }

    /**
     * @return True if the binding or one of its included layouts has pending updates
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's own flag clear, a pending include still makes the whole binding
        // pending.
        if (viewHeaderDone.hasPendingBindings()) {
            return true;
        }
        if (viewDoneActive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks all binding expressions, including those of the included layouts, as dirty and
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding uses bit 0x4 as its invalidate flag, unlike the 0x1 used by the
            // single-flag bindings. hasPendingBindings tests only for a nonzero value.
            mDirtyFlags = 0x4L;
        }
        // The includes are invalidated before the parent's rebind is requested, so that one parent
        // pass covers all three.
        viewHeaderDone.invalidateAll();
        viewDoneActive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here or forwarded to the includes, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
