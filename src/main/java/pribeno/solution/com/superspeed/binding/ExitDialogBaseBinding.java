/*
 * Holds the exit dialog's cancel and exit text views and its viewAds layout as public final
 * fields. A subclass looks the views up and passes them to the constructor, which assigns each one
 * once; the local field count goes straight to ViewDataBinding.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class ExitDialogBaseBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextViewApp cancel;
  @NonNull
  public final TextViewApp exit;
  @NonNull
  public final RelativeLayout viewAds;

  protected ExitDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewApp cancel, TextViewApp exit, RelativeLayout viewAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.exit = exit;
    this.viewAds = viewAds;
  }

}
