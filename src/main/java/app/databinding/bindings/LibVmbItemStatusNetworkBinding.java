package app.databinding.bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pribeno.solution.com.superspeed.binding.RelativeRootBinding;

// A layout whose binding holds only its root RelativeLayout.
public class LibVmbItemStatusNetworkBinding extends RelativeRootBinding {

  /**
   * view is the inflated layout; both arguments go unchanged to RelativeRootBinding.
   */
  public LibVmbItemStatusNetworkBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view);
  }
}
