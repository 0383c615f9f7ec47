package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the junk scan layout. Each row and container is a final field that the
 * constructor sets once.
 */
public abstract class JunkScanBaseBinding extends ViewDataBinding {

  // views
  @NonNull
  public final RelativeLayout ads;
  @NonNull
  public final LinearLayout battery;
  @NonNull
  public final LinearLayout bigFile;
  @NonNull
  public final FrameLayout containerMoreApp;
  @NonNull
  public final LinearLayout cpu;
  @NonNull
  public final FrameLayout flContainer;
  @NonNull
  public final LinearLayout junkFiles;
  @NonNull
  public final NestedScrollView nestScroll;
  @NonNull
  public final LinearLayout top;

  /**
   * Arguments are assigned by position. Swapping two of the same type, such as the LinearLayouts,
   * still compiles but binds the wrong view.
   */
  protected JunkScanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout ads, LinearLayout battery, LinearLayout bigFile, FrameLayout containerMoreApp, LinearLayout cpu, FrameLayout flContainer, LinearLayout junkFiles, NestedScrollView nestScroll, LinearLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ads = ads;
    this.battery = battery;
    this.bigFile = bigFile;
    this.containerMoreApp = containerMoreApp;
    this.cpu = cpu;
    this.flContainer = flContainer;
    this.junkFiles = junkFiles;
    this.nestScroll = nestScroll;
    this.top = top;
  }

}
