/*
 * Binds a three-slot layout. The root RelativeLayout in slot 0 is kept here, while the pager in
 * slot 1 and the page indicator in slot 2 go to ViewPagerBindingBase. Construction maps the slots,
 * clears the root tag, registers the binding on the root and schedules a first pass. After that,
 * the only state is the dirty flag, raised by invalidateAll and cleared by executeBindings.
 */
package pribeno.solution.com.superspeed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.widget.CustomViewPager;
import pribeno.solution.com.superspeed.widget.extensiblepageindicator.ExtensiblePageIndicator;

public class ViewPagerBinding extends ViewPagerBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.indicator, 2);
  }

  // views
  private final RelativeLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ViewPagerBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private ViewPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The indicator comes before the pager because the base constructor takes them in that order,
    // so slot 2 is passed ahead of slot 1.
    super(bindingComponent, view, 0
        , (ExtensiblePageIndicator) bindings[2]
        , (CustomViewPager) bindings[1]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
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
