/*
 * Binds a two-slot layout. Slot 0 is the root RelativeLayout, stored in the base class as main,
 * and slot 1 is the textComplete view, stored as completeText. Unlike the other bindings, it keeps
 * no separate root field. With no variables, its only state is a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class CompleteBinding extends CompleteBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.textComplete, 1);
  }

  // dirty flag
  private  long mDirtyFlags = -1L;

  public CompleteBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 1 is passed before slot 0 because the base constructor takes completeText first.
   */
  private CompleteBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (TextViewApp) bindings[1]
        , (RelativeLayout) bindings[0]
    );
    // The root's tag is cleared through the base field main, because that field is the root view.
    this.main.setTag(null);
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
