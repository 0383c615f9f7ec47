/*
 * Holds the result screen's views as public final fields: three native ad views, navigation and
 * action text views, the loading and completion areas with their timer, a scroll container and a
 * RecyclerView. The constructor takes every view as an argument in alphabetical order, stores each
 * one once, and passes the component, root and local field count to ViewDataBinding. The class has
 * no binding logic of its own; a subclass maps the layout and supplies the views.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class ResultBaseBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AdsNativeView adsOne;
  @NonNull
  public final AdsNativeView adsSetting;
  @NonNull
  public final AdsNativeView adsTwo;
  @NonNull
  public final ImageView back;
  @NonNull
  public final RelativeLayout cleanDone;
  @NonNull
  public final TextViewApp cleanNow;
  @NonNull
  public final LinearLayout completeView;
  @NonNull
  public final LinearLayout main;
  @NonNull
  public final RelativeLayout memoryBottomLay;
  @NonNull
  public final LinearLayout memoryTopLay;
  @NonNull
  public final NestedScrollView nestScroll;
  @NonNull
  public final TextViewApp rateApp;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextViewApp textComplete;
  @NonNull
  public final TextViewApp textLoading;
  @NonNull
  public final TimerView timer;
  /**
   * Although the name matches an include name used elsewhere, this field is a plain RelativeLayout
   * and not a nested binding, so no contained binding is registered for it.
   */
  @NonNull
  public final RelativeLayout viewHeaderComplete;

  /**
   * Seventeen views follow the three ViewDataBinding arguments. A subclass must pass them in
   * exactly this order, because several neighbours share a type and a swap would still compile.
   */
  protected ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AdsNativeView adsOne, AdsNativeView adsSetting, AdsNativeView adsTwo, ImageView back, RelativeLayout cleanDone, TextViewApp cleanNow, LinearLayout completeView, LinearLayout main, RelativeLayout memoryBottomLay, LinearLayout memoryTopLay, NestedScrollView nestScroll, TextViewApp rateApp, RecyclerView recyclerView, TextViewApp textComplete, TextViewApp textLoading, TimerView timer, RelativeLayout viewHeaderComplete) {
    // The super call has to come first; after it, each field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.adsOne = adsOne;
    this.adsSetting = adsSetting;
    this.adsTwo = adsTwo;
    this.back = back;
    this.cleanDone = cleanDone;
    this.cleanNow = cleanNow;
    this.completeView = completeView;
    this.main = main;
    this.memoryBottomLay = memoryBottomLay;
    this.memoryTopLay = memoryTopLay;
    this.nestScroll = nestScroll;
    this.rateApp = rateApp;
    this.recyclerView = recyclerView;
    this.textComplete = textComplete;
    this.textLoading = textLoading;
    this.timer = timer;
    this.viewHeaderComplete = viewHeaderComplete;
  }

}
