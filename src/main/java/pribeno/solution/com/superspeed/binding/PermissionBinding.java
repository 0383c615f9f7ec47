/*
 * Maps an eleven-slot layout onto the ten public view fields of PermissionBindingBase and keeps
 * the root LinearLayout from slot 0 privately. mapBindings fills the slots from the id table, and
 * the private constructor hands them to the base in its parameter order. It then clears the root
 * tag, registers the binding on the view and calls invalidateAll, which schedules a first pass.
 * The class has no variables or observed fields, so setVariable and onFieldChange reject
 * everything and the dirty flag is its only state.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.SwitchButton;

public class PermissionBinding extends PermissionBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The id main gets slot 1, not 0, so the base field main is a view below the root rather than
    // the root itself.
    sViewsWithIds.put(R.id.main, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.textHeader, 3);
    sViewsWithIds.put(R.id.ivDesInfo, 4);
    sViewsWithIds.put(R.id.rlDes, 5);
    sViewsWithIds.put(R.id.permission_switch, 6);
    sViewsWithIds.put(R.id.handImage, 7);
    sViewsWithIds.put(R.id.tvDesInfo, 8);
    sViewsWithIds.put(R.id.ivContinue, 9);
    sViewsWithIds.put(R.id.tvContinue, 10);
  }

  // views
  private final LinearLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public PermissionBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
  }

  private PermissionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The order follows the base constructor: slot 2 becomes back, and slot 9, an ImageSquare,
    // becomes ivContinue. Each cast must match the view type in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, view, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[7]
        , (ImageSquare) bindings[9]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[1]
        , (SwitchButton) bindings[6]
        , (RelativeLayout) bindings[5]
        , (TextViewApp) bindings[3]
        , (TextViewApp) bindings[10]
        , (TextViewApp) bindings[8]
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
