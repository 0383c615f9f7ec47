/*
 * Holds the two final view references of a small layout binding, completeText and the root main,
 * and forwards the component, root and local field count unchanged to ViewDataBinding.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class CompleteBindingBase extends ViewDataBinding {

  public final TextViewApp completeText;

  public final RelativeLayout main;

  protected CompleteBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , TextViewApp completeText, RelativeLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeText = completeText;
    this.main = main;
  }

}
