/*
 * Turns an inflated layout into typed view references for the data binding library. The public
 * constructor has mapBindings collect four view slots. The private constructor casts slots 1 to 3
 * into the superclass and keeps slot 0 as the root. The layout declares no variables or observed
 * fields, so the dirty flag only records whether the first pass has run: invalidateAll raises it
 * and schedules a rebind, executeBindings lowers it, and hasPendingBindings reads it under the
 * same lock.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.ads.AdsNativeView;

public class AdsBinding extends DoneActiveBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers here must agree with the bindings[] indices cast in the constructor, because
    // slot 0 is taken by the root view.
    sViewsWithIds.put(R.id.adsOne, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.rateApp, 3);
  }

  // views
  private final LinearLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public AdsBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  private AdsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (AdsNativeView) bindings[1]
        , (TextViewApp) bindings[3]
        , (RecyclerView) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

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

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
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
