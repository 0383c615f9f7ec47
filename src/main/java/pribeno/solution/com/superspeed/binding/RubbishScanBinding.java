/*
 * Binds the rubbish-scan layout, which embeds two included layouts, to the view fields of
 * RubbishScanDataBinding. mapBindings fills a 42-slot array: slot 0 is the root, slots 1 and 2
 * host the includes, slots 3 and 4 hold the included bindings, and slots 5 to 41 come from the ID
 * table. Every slot except 0 and 2 goes to the superclass, and those two are kept here.
 * Invalidation, execution and pending checks all pass through to headerInclude and doneInclude.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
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

import pribeno.solution.com.superspeed.view.CustomExpandListView;
import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public class RubbishScanBinding extends RubbishScanDataBinding {

    @Nullable

    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size given here must equal the 42 slots passed to mapBindings below. Each
        // setIncludes call says that the view in the first slot includes the named layout and that
        // its binding goes in the listed slot, so view_header_done's binding lands in slot 3 and
        // view_done_active's in slot 4.
        sIncludes = new IncludedLayouts(42);
        sIncludes.setIncludes(1, new String[]{"view_header_done"}, new int[]{3}, new int[]{R.layout.view_header_done});
        sIncludes.setIncludes(2, new String[]{"view_done_active"}, new int[]{4}, new int[]{R.layout.view_done_active});
        // IDs start at slot 5 because slots 0 to 4 are taken by the root, the two include hosts
        // and the two included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rubbish_MainLay, 5);
        sViewsWithIds.put(R.id.titleLay, 6);
        sViewsWithIds.put(R.id.titleReturn, 7);
        sViewsWithIds.put(R.id.titleReturnImage, 8);
        sViewsWithIds.put(R.id.rubbish_TopLay, 9);
        sViewsWithIds.put(R.id.rubbish_TotalTV, 10);
        sViewsWithIds.put(R.id.mainLoadingView, 11);
        sViewsWithIds.put(R.id.scanJunk, 12);
        sViewsWithIds.put(R.id.sizeClean, 13);
        sViewsWithIds.put(R.id.sizeCleanChar, 14);
        sViewsWithIds.put(R.id.radar_scan, 15);
        sViewsWithIds.put(R.id.scanDone, 16);
        sViewsWithIds.put(R.id.total, 17);
        sViewsWithIds.put(R.id.total_size, 18);
        sViewsWithIds.put(R.id.suffix, 19);
        sViewsWithIds.put(R.id.rubbish_SelectTV, 20);
        sViewsWithIds.put(R.id.rubbish_FileBack, 21);
        sViewsWithIds.put(R.id.rubbish_CleanAnimLay, 22);
        sViewsWithIds.put(R.id.rubbish_DrapBallLay, 23);
        sViewsWithIds.put(R.id.rubbish_AnimImg, 24);
        sViewsWithIds.put(R.id.rubbish_AnimTV, 25);
        sViewsWithIds.put(R.id.rubbish_AnimTip, 26);
        sViewsWithIds.put(R.id.mainListApp, 27);
        sViewsWithIds.put(R.id.app_LockLay, 28);
        sViewsWithIds.put(R.id.rubbish_CleanBtn, 29);
        sViewsWithIds.put(R.id.progress_view_01, 30);
        sViewsWithIds.put(R.id.app_lock_btn_icon, 31);
        sViewsWithIds.put(R.id.tvClean, 32);
        sViewsWithIds.put(R.id.rubbish_List, 33);
        sViewsWithIds.put(R.id.cleanMain, 34);
        sViewsWithIds.put(R.id.package_scanning, 35);
        sViewsWithIds.put(R.id.test, 36);
        sViewsWithIds.put(R.id.cleanDone, 37);
        sViewsWithIds.put(R.id.timer, 38);
        sViewsWithIds.put(R.id.nestScroll, 39);
        sViewsWithIds.put(R.id.main, 40);
        sViewsWithIds.put(R.id.back, 41);
    }

    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView2;

    private long mDirtyFlags = -1L;

    public RubbishScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private RubbishScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the tracked-field count handed to ViewDataBinding. The arguments after it are
        // slots in the superclass constructor's parameter order, ending with slot 4 as
        // DoneActiveBaseBinding and slot 3 as CompleteBindingBase.
        super(bindingComponent, root, 2
                , (ImageView) bindings[31]
                , (RelativeLayout) bindings[28]
                , (ImageView) bindings[41]
                , (RelativeLayout) bindings[37]
                , (RelativeLayout) bindings[34]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[40]
                , (RelativeLayout) bindings[27]
                , (RelativeLayout) bindings[11]
                , (NestedScrollView) bindings[39]
                , (ProgressBar) bindings[35]
                , (ProgressBar) bindings[30]
                , (RadarScanView) bindings[15]
                , (ImageView) bindings[24]
                , (TextViewApp) bindings[25]
                , (TextViewApp) bindings[26]
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[29]
                , (RelativeLayout) bindings[23]
                , (TextViewApp) bindings[21]
                , (CustomExpandListView) bindings[33]
                , (LinearLayout) bindings[5]
                , (TextViewApp) bindings[20]
                , (RelativeLayout) bindings[9]
                , (TextViewApp) bindings[10]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[12]
                , (TextViewApp) bindings[13]
                , (TextViewApp) bindings[14]
                , (TextViewWithoutPaddings) bindings[19]
                , (ImageView) bindings[36]
                , (TimerView) bindings[38]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[8]
                , (TextViewWithoutPaddings) bindings[17]
                , (TextViewWithoutPaddings) bindings[18]
                , (TextViewApp) bindings[32]
                , (DoneActiveBaseBinding) bindings[4]
                , (CompleteBindingBase) bindings[3]
        );
        // Clears the tags on the inherited headerLayout and on slots 0 and 2, the root and the
        // second include host, which have no entry in the ID table; setRootTag then marks the root
        // with this binding.
        this.headerLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears this binding's flag, then runs any pending bindings of the header include and the
        // done include, in that order, so one executeBindings call also brings both included
        // layouts up to date.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.headerInclude);
        ViewDataBinding.executeBindingsOn(this.doneInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when this binding's flag is non-zero or when either include still has
        // pending bindings. The includes are asked only once the local flag is 0, and the header
        // include is asked first.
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
        // Any non-zero value marks this binding dirty, because hasPendingBindings tests only
        // against 0. Both includes are then invalidated, and requestRebind schedules one pass that
        // covers all three bindings. At construction, this relies on headerInclude and doneInclude
        // having been set by the superclass constructor, which runs first.
        synchronized (this) {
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
