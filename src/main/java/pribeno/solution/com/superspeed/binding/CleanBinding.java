/*
 * Binds a layout of 43 view slots, two of which host included layouts, to the typed fields of
 * CleanBindingBase. The static tables tell mapBindings where each id and include lands. The
 * private constructor casts every slot into the base constructor and privately keeps the two
 * containers the base lacks. The child bindings from slots 3 and 4 are driven by this parent:
 * invalidateAll, executeBindings and hasPendingBindings each handle the parent's own dirty flag
 * and then forward to both children, so one pass on the parent refreshes the whole tree.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public class CleanBinding extends CleanBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // included layouts hosted by the views at binding index 1 and 2
    sIncludes = new ViewDataBinding.IncludedLayouts(43);
    // The include tagged view_header_done is bound into slot 3, which the constructor later casts
    // to CompleteBindingBase; the table size 43 is the same slot count later given to mapBindings.
    sIncludes.setIncludes(
        1
        , new String[] {"view_header_done"}
        , new int[] {3}
        , new int[] {R.layout.view_header_done});
    // The view_done_active include is bound into slot 4 and read back as DoneActiveBaseBinding.
    sIncludes.setIncludes(
        2
        , new String[] {"view_done_active"}
        , new int[] {4}
        , new int[] {R.layout.view_done_active});
    // Plain ids take slots 5 through 42, after the root at 0, the include hosts at 1 and 2, and
    // the include bindings at 3 and 4.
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
    sViewsWithIds.put(R.id.viewLoading, 28);
    sViewsWithIds.put(R.id.rubbish_CleanBtn, 29);
    sViewsWithIds.put(R.id.progress_view_01, 30);
    sViewsWithIds.put(R.id.app_lock_btn_icon, 31);
    sViewsWithIds.put(R.id.tvClean, 32);
    sViewsWithIds.put(R.id.rubbish_List, 33);
    sViewsWithIds.put(R.id.viewNoData, 34);
    sViewsWithIds.put(R.id.cleanMain, 35);
    sViewsWithIds.put(R.id.package_scanning, 36);
    sViewsWithIds.put(R.id.test, 37);
    sViewsWithIds.put(R.id.cleanDone, 38);
    sViewsWithIds.put(R.id.timer, 39);
    sViewsWithIds.put(R.id.nestScroll, 40);
    sViewsWithIds.put(R.id.main, 41);
    sViewsWithIds.put(R.id.back, 42);
  }

  // views
  private final RelativeLayout rootLayout;
  private final LinearLayout contentLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public CleanBinding(DataBindingComponent bindingComponent, View view) {
    // 43 is the highest slot, 42, plus one.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 43, sIncludes, sViewsWithIds
    ));
  }

  private CleanBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // 2 is the local field count handed to ViewDataBinding. The views follow CleanBindingBase's
    // parameter order, so slots arrive out of order: slot 31 first, and the included bindings from
    // slots 4 and 3 near the end.
    super(bindingComponent, view, 2
        , (ImageView) bindings[31]
        , (ImageView) bindings[42]
        , (RelativeLayout) bindings[38]
        , (RelativeLayout) bindings[35]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[41]
        , (RelativeLayout) bindings[27]
        , (RelativeLayout) bindings[11]
        , (NestedScrollView) bindings[40]
        , (ProgressBar) bindings[36]
        , (ProgressBar) bindings[30]
        , (RadarScanView) bindings[15]
        , (ImageView) bindings[24]
        , (TextViewApp) bindings[25]
        , (TextViewApp) bindings[26]
        , (RelativeLayout) bindings[22]
        , (RelativeLayout) bindings[29]
        , (RelativeLayout) bindings[23]
        , (TextViewApp) bindings[21]
        , (ListView) bindings[33]
        , (LinearLayout) bindings[5]
        , (TextViewApp) bindings[20]
        , (RelativeLayout) bindings[9]
        , (TextViewApp) bindings[10]
        , (RelativeLayout) bindings[16]
        , (RelativeLayout) bindings[12]
        , (TextViewApp) bindings[13]
        , (TextViewApp) bindings[14]
        , (TextViewWithoutPaddings) bindings[19]
        , (ImageView) bindings[37]
        , (TimerView) bindings[39]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (ImageView) bindings[8]
        , (TextViewWithoutPaddings) bindings[17]
        , (TextViewWithoutPaddings) bindings[18]
        , (TextViewApp) bindings[32]
        , (DoneActiveBaseBinding) bindings[4]
        , (CompleteBindingBase) bindings[3]
        , (RelativeLayout) bindings[28]
        , (RelativeLayout) bindings[34]
    );
    // descLayout is slot 1, the host of the header include; its binding tag is cleared once
    // mapBindings has used it.
    this.descLayout.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 2 hosts the done-active include but has no field in the base, so this class keeps it
    // itself.
    this.contentLayout = (LinearLayout) bindings[2];
    this.contentLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The parent's flag is cleared first, then executeBindingsOn runs each child's pending
    // bindings within this same pass.
    executeBindingsOn(this.viewHeaderDone);
    executeBindingsOn(this.viewDoneActive);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The parent counts as pending while either included binding is, so a caller that checks
    // hasPendingBindings sees the state of the whole tree.
    if (viewHeaderDone.hasPendingBindings()) {
      return true;
    }
    if (viewDoneActive.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings return true; this class writes 4 where the
      // single-layout bindings write 1.
      mDirtyFlags = 4;
    }
    // Both children are invalidated before requestRebind, so the scheduled pass finds them dirty
    // as well.
    viewHeaderDone.invalidateAll();
    viewDoneActive.invalidateAll();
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
