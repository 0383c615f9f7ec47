/*
 * Holds the settings screen's ad view, back and setting icons, and four battery status text views
 * as public final fields. The constructor assigns each field once from views a subclass has
 * already mapped, and passes the component, root and local field count to ViewDataBinding.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.ads.AdsNativeView;

public abstract class SettingBaseBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AdsNativeView adsOne;
  @NonNull
  public final ImageView back;
  @NonNull
  public final TextViewApp percentBatteryChanged;
  @NonNull
  public final ImageView setting;
  @NonNull
  public final TextViewApp statusBattery;
  @NonNull
  public final TextViewApp timeChargingStatus;
  @NonNull
  public final TextViewApp timeOver;

  /**
   * The four TextViewApp arguments and the two ImageView arguments are not adjacent. A caller must
   * match this exact order, because swapping two views of the same type still compiles.
   */
  protected SettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AdsNativeView adsOne, ImageView back, TextViewApp percentBatteryChanged, ImageView setting, TextViewApp statusBattery, TextViewApp timeChargingStatus, TextViewApp timeOver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsOne = adsOne;
    this.back = back;
    this.percentBatteryChanged = percentBatteryChanged;
    this.setting = setting;
    this.statusBattery = statusBattery;
    this.timeChargingStatus = timeChargingStatus;
    this.timeOver = timeOver;
  }

}
