/*
 * Keeps final references to ten views of one layout, including a SwitchButton and an ImageSquare,
 * and forwards the binding component, root view and local field count to ViewDataBinding.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.SwitchButton;

public abstract class PermissionBindingBase extends ViewDataBinding {

  public final ImageView back;

  public final ImageView handImage;

  public final ImageSquare ivContinue;

  public final ImageView ivDesInfo;

  public final LinearLayout main;

  public final SwitchButton permissionSwitch;

  public final RelativeLayout rlDes;

  public final TextViewApp textHeader;

  public final TextViewApp tvContinue;

  public final TextViewApp tvDesInfo;

  /**
   * Several parameters share a type: three are ImageView and three are TextViewApp. A subclass
   * that passes views in the wrong position still compiles, so the order here is the contract
   * between base and subclass.
   */
  protected PermissionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView back, ImageView handImage, ImageSquare ivContinue, ImageView ivDesInfo,
      LinearLayout main, SwitchButton permissionSwitch, RelativeLayout rlDes,
      TextViewApp textHeader, TextViewApp tvContinue, TextViewApp tvDesInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.handImage = handImage;
    this.ivContinue = ivContinue;
    this.ivDesInfo = ivDesInfo;
    this.main = main;
    this.permissionSwitch = permissionSwitch;
    this.rlDes = rlDes;
    this.textHeader = textHeader;
    this.tvContinue = tvContinue;
    this.tvDesInfo = tvDesInfo;
  }

}
