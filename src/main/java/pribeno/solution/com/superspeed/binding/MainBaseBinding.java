/*
 * Holds the main screen's content frame, menu and setting icons, and top bar as public final
 * fields. The constructor assigns each field once from views a subclass has already found by id,
 * and passes the local field count on to ViewDataBinding.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainBaseBinding extends ViewDataBinding {

  // views
  @NonNull
  public final FrameLayout flContent;
  @NonNull
  public final ImageView menuIcon;
  @NonNull
  public final ImageView setting;
  @NonNull
  public final RelativeLayout top;

  protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, ImageView menuIcon, ImageView setting, RelativeLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.menuIcon = menuIcon;
    this.setting = setting;
    this.top = top;
  }

}
