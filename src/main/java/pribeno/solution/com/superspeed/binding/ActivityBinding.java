package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.ads.AdsNativeSmallView;

/**
 * Shared view fields for layouts with an ad view, a header include and a result include, such as
 * ActivityBatteryBinding.
 */
public abstract class ActivityBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AdsNativeSmallView adView;
  @NonNull
  public final RelativeLayout animatedContainer;
  @NonNull
  public final NestedScrollView bottomView;
  @NonNull
  public final CompleteBindingBase header;
  @NonNull
  public final RelativeLayout iconContainer;
  @NonNull
  public final DoneActiveBaseBinding resultSection;

  protected ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AdsNativeSmallView adView, RelativeLayout animatedContainer, NestedScrollView bottomView, CompleteBindingBase header, RelativeLayout iconContainer, DoneActiveBaseBinding resultSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.animatedContainer = animatedContainer;
    this.bottomView = bottomView;
    this.header = header;
    // setContainedBinding lets this binding's lifecycle owner and rebinds reach the included
    // binding.
    setContainedBinding(this.header);
    this.iconContainer = iconContainer;
    this.resultSection = resultSection;
    setContainedBinding(this.resultSection);
  }

}
