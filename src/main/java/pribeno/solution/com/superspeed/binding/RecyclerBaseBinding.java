/*
 * Holds a list screen's container, icon, close icon and RecyclerView as public final fields. The
 * constructor assigns each field once from views a subclass has already looked up, and passes the
 * local field count straight to ViewDataBinding.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

  // views
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final AppCompatImageView closeIcon;
  @NonNull
  public final RecyclerView list;

  protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container, ImageView icon, AppCompatImageView closeIcon, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.closeIcon = closeIcon;
    this.list = list;
  }

}
