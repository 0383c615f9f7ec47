/*
 * Holds typed references to the views of one layout, which mapBindings gathers into eight slots.
 * Slot 0 is the root RelativeLayout kept here. Slots 1 to 7 come from the id table and are passed,
 * cast, to the superclass constructor in its parameter order. With no variables, binding work
 * reduces to a dirty flag that the constructor raises through invalidateAll and executeBindings
 * clears.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView;

public class BatteryBinding extends WaveViewBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.optimize, 1);
    sViewsWithIds.put(R.id.llBattery, 2);
    sViewsWithIds.put(R.id.waveView, 3);
    sViewsWithIds.put(R.id.battery, 4);
    sViewsWithIds.put(R.id.tvLivePin, 5);
    sViewsWithIds.put(R.id.tvHour, 6);
    sViewsWithIds.put(R.id.tvMin, 7);
  }

  // views
  private final RelativeLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public BatteryBinding(DataBindingComponent bindingComponent, View view) {
    // 8 is the slot count, the highest registered slot (7) plus one for the root at 0.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }

  private BatteryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order; for example slot 4
    // (battery) comes first and slot 1 (optimize) third. Each cast must match the view type
    // declared for that id, or construction throws ClassCastException.
    super(bindingComponent, view, 0
        , (AppCompatImageView) bindings[4]
        , (RelativeLayout) bindings[2]
        , (TextViewApp) bindings[1]
        , (TextViewApp) bindings[6]
        , (TextViewApp) bindings[5]
        , (TextViewApp) bindings[7]
        , (WaveView) bindings[3]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the tag that mapBindings read frees the root's tag for other use.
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
