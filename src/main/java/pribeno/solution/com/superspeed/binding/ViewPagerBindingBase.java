/*
 * Stores final references to a page indicator and a custom pager for a layout binding, after
 * passing the binding component, root and local field count to ViewDataBinding; the subclass
 * supplies both views.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.CustomViewPager;
import pribeno.solution.com.superspeed.widget.extensiblepageindicator.ExtensiblePageIndicator;

public abstract class ViewPagerBindingBase extends ViewDataBinding {

  public final ExtensiblePageIndicator indicator;

  public final CustomViewPager viewPager;

  protected ViewPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , ExtensiblePageIndicator indicator, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

}
