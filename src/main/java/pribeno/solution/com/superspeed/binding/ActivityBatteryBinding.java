package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.ads.AdsNativeSmallView;

public class ActivityBatteryBinding extends ActivityBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // included layouts hosted by the views at binding index 1 and 2
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Slot 1's included layout is bound into slot 3, read back as header.
    sIncludes.setIncludes(
        1
        , new String[] {"view_header_done"}
        , new int[] {3}
        , new int[] {R.layout.view_header_done});
    // Slot 2's included layout goes into slot 4, read back as resultSection.
    sIncludes.setIncludes(
        2
        , new String[] {"view_done_active"}
        , new int[] {4}
        , new int[] {R.layout.view_done_active});
    // Maps view ids to slots 5 to 8; these must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.adView, 5);
    sViewsWithIds.put(R.id.iconContainer, 6);
    sViewsWithIds.put(R.id.cleanDone, 7);
    sViewsWithIds.put(R.id.nestScroll, 8);
  }

  // views
  private final RelativeLayout rootLayout;
  private final LinearLayout headerLayout;
  private final LinearLayout resultLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivityBatteryBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
  }

  private ActivityBatteryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot indexes must agree with sIncludes and sViewsWithIds, or the casts hit the wrong view.
    super(bindingComponent, view, 2
        , (AdsNativeSmallView) bindings[5]
        , (RelativeLayout) bindings[7]
        , (NestedScrollView) bindings[8]
        , (CompleteBindingBase) bindings[3]
        , (RelativeLayout) bindings[6]
        , (DoneActiveBaseBinding) bindings[4]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Tags are cleared so the views no longer carry the layout's binding tags.
    this.rootLayout.setTag(null);
    this.headerLayout = (LinearLayout) bindings[1];
    this.headerLayout.setTag(null);
    this.resultLayout = (LinearLayout) bindings[2];
    this.resultLayout.setTag(null);
    setRootTag(view);
    // Marks everything dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are reset under the lock before the included layouts are bound, so a concurrent
      // invalidateAll stays pending.
      mDirtyFlags = 0;
    }
    executeBindingsOn(this.header);
    executeBindingsOn(this.resultSection);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either included binding is, even when this binding's own flags are clear.
    if (header.hasPendingBindings()) {
      return true;
    }
    if (resultSection.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The included bindings are invalidated too, so the whole screen rebinds.
      mDirtyFlags = 4;
    }
    header.invalidateAll();
    resultSection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so a field change never triggers a rebind.
    return false;
  }

}
