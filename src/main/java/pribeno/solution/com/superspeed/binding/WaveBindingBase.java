/*
 * Stores final references to seven views of one layout: a WaveView, an image, a RelativeLayout and
 * four TextViewApp fields. It passes the binding component, root view and local field count to
 * ViewDataBinding before assigning them.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView;

public abstract class WaveBindingBase extends ViewDataBinding {

  public final AppCompatImageView battery;

  public final RelativeLayout llBattery;

  public final TextViewApp optimize;

  public final TextViewApp tvHour;

  public final TextViewApp tvLivePin;

  public final TextViewApp tvMin;

  public final WaveView waveView;

  /**
   * Four parameters share the TextViewApp type, so callers must keep this exact order; swapping
   * tvHour and tvMin would still compile but point each field at the other's view.
   */
  protected WaveBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatImageView battery, RelativeLayout llBattery, TextViewApp optimize, TextViewApp tvHour,
      TextViewApp tvLivePin, TextViewApp tvMin, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.battery = battery;
    this.llBattery = llBattery;
    this.optimize = optimize;
    this.tvHour = tvHour;
    this.tvLivePin = tvLivePin;
    this.tvMin = tvMin;
    this.waveView = waveView;
  }

}
