package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.view.CustomExpandListView;
import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class RubbishScanDataBinding extends ViewDataBinding {

  public final ImageView appLockBtnIcon;

  public final RelativeLayout appLockLay;

  public final ImageView back;

  public final RelativeLayout cleanDone;

  public final RelativeLayout cleanMain;

  public final LinearLayout headerLayout;

  public final LinearLayout mainLayout;

  public final RelativeLayout mainListApp;

  public final RelativeLayout mainLoadingView;

  public final NestedScrollView nestScroll;

  public final ProgressBar packageScanning;

  public final ProgressBar progressView01;

  public final RadarScanView radarScan;

  public final ImageView rubbishAnimImg;

  public final TextViewApp rubbishAnimTV;

  public final TextViewApp rubbishAnimTip;

  public final RelativeLayout rubbishCleanAnimLay;

  public final RelativeLayout rubbishCleanBtn;

  public final RelativeLayout rubbishDrapBallLay;

  public final TextViewApp rubbishFileBack;

  public final CustomExpandListView rubbishList;

  public final LinearLayout rubbishMainLay;

  public final TextViewApp rubbishSelectTV;

  public final RelativeLayout rubbishTopLay;

  public final TextViewApp rubbishTotalTV;

  public final RelativeLayout scanDone;

  public final RelativeLayout scanJunk;

  public final TextViewApp sizeClean;

  public final TextViewApp sizeCleanChar;

  public final TextViewWithoutPaddings suffix;

  public final ImageView test;

  public final TimerView timer;

  public final LinearLayout titleLay;

  public final LinearLayout titleReturn;

  public final ImageView titleReturnImage;

  public final TextViewWithoutPaddings total;

  public final TextViewWithoutPaddings totalSize;

  public final TextViewApp tvClean;

  public final DoneActiveBaseBinding doneInclude;

  public final CompleteBindingBase headerInclude;

  /**
   * Arguments are assigned strictly by position. Many share a type (ImageView, RelativeLayout,
   * TextViewApp), so a reordered call still compiles but wires the wrong views. Keep the order in
   * step with the fields when adding one.
   */
  protected RubbishScanDataBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView appLockBtnIcon, RelativeLayout appLockLay, ImageView back, RelativeLayout cleanDone, RelativeLayout cleanMain,
      LinearLayout headerLayout, LinearLayout mainLayout, RelativeLayout mainListApp,
      RelativeLayout mainLoadingView, NestedScrollView nestScroll, ProgressBar packageScanning,
      ProgressBar progressView01, RadarScanView radarScan, ImageView rubbishAnimImg,
      TextViewApp rubbishAnimTV, TextViewApp rubbishAnimTip, RelativeLayout rubbishCleanAnimLay,
      RelativeLayout rubbishCleanBtn, RelativeLayout rubbishDrapBallLay,
      TextViewApp rubbishFileBack, CustomExpandListView rubbishList, LinearLayout rubbishMainLay,
      TextViewApp rubbishSelectTV, RelativeLayout rubbishTopLay, TextViewApp rubbishTotalTV,
      RelativeLayout scanDone, RelativeLayout scanJunk, TextViewApp sizeClean,
      TextViewApp sizeCleanChar, TextViewWithoutPaddings suffix, ImageView test, TimerView timer,
      LinearLayout titleLay, LinearLayout titleReturn, ImageView titleReturnImage,
      TextViewWithoutPaddings total, TextViewWithoutPaddings totalSize, TextViewApp tvClean,
      DoneActiveBaseBinding doneInclude, CompleteBindingBase headerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLockBtnIcon = appLockBtnIcon;
    this.appLockLay = appLockLay;
    this.back = back;
    this.cleanDone = cleanDone;
    this.cleanMain = cleanMain;
    this.headerLayout = headerLayout;
    this.mainLayout = mainLayout;
    this.mainListApp = mainListApp;
    this.mainLoadingView = mainLoadingView;
    this.nestScroll = nestScroll;
    this.packageScanning = packageScanning;
    this.progressView01 = progressView01;
    this.radarScan = radarScan;
    this.rubbishAnimImg = rubbishAnimImg;
    this.rubbishAnimTV = rubbishAnimTV;
    this.rubbishAnimTip = rubbishAnimTip;
    this.rubbishCleanAnimLay = rubbishCleanAnimLay;
    this.rubbishCleanBtn = rubbishCleanBtn;
    this.rubbishDrapBallLay = rubbishDrapBallLay;
    this.rubbishFileBack = rubbishFileBack;
    this.rubbishList = rubbishList;
    this.rubbishMainLay = rubbishMainLay;
    this.rubbishSelectTV = rubbishSelectTV;
    this.rubbishTopLay = rubbishTopLay;
    this.rubbishTotalTV = rubbishTotalTV;
    this.scanDone = scanDone;
    this.scanJunk = scanJunk;
    this.sizeClean = sizeClean;
    this.sizeCleanChar = sizeCleanChar;
    this.suffix = suffix;
    this.test = test;
    this.timer = timer;
    this.titleLay = titleLay;
    this.titleReturn = titleReturn;
    this.titleReturnImage = titleReturnImage;
    this.total = total;
    this.totalSize = totalSize;
    this.tvClean = tvClean;
    this.doneInclude = doneInclude;
    // Registers the included binding as contained by this one, so it is handled together with this
    // binding rather than on its own. It has to follow the field assignment, since it reads the
    // field.
    setContainedBinding(this.doneInclude);
    this.headerInclude = headerInclude;
    // Same registration for the included header binding.
    setContainedBinding(this.headerInclude);
  }

}
