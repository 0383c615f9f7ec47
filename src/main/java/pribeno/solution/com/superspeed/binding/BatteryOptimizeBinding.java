package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.check.TimerView;

/**
 * Views of the battery optimize screen, including its timer, the loading views and two included
 * layouts.
 */
public abstract class BatteryOptimizeBinding extends ViewDataBinding  {

    @NonNull
    public final ImageView back;
    @NonNull
    public final RelativeLayout timerLayout;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final RelativeLayout dataContent;
    @NonNull
    public final GridView appGrid;
    @NonNull
    public final ImageSquare rotateImage;
    @NonNull
    public final ImageSquare img2;
    @NonNull
    public final ImageSquare img3;
    @NonNull
    public final RelativeLayout loadingBatter;
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout mainLoadingRunBattery;
    @NonNull
    public final NestedScrollView resultContainer;
    @NonNull
    public final ProgressBar packageScanning;
    @NonNull
    public final RelativeLayout runBattery;
    @NonNull
    public final TimerView timer;
    @NonNull
    public final TextViewApp hourText;
    @NonNull
    public final TextViewApp minuteText;
    @NonNull
    public final TextViewApp statusText;
    @NonNull
    public final DoneActiveBaseBinding doneInclude;
    @NonNull
    public final CompleteBindingBase headerInclude;

    /**
     * Arguments are positional: swapping two same-typed ones, such as the RelativeLayouts or
     * TextViewApps, compiles but binds the wrong views.
     */
    protected BatteryOptimizeBinding(Object bindingComponent, View root, int localFieldCount, ImageView back, RelativeLayout timerLayout, LinearLayout mainLayout, RelativeLayout dataContent, GridView appGrid, ImageSquare rotateImage, ImageSquare img2, ImageSquare img3, RelativeLayout loadingBatter, LinearLayout main, RelativeLayout rootLayout, RelativeLayout mainLoadingRunBattery, NestedScrollView resultContainer, ProgressBar packageScanning, RelativeLayout runBattery, TimerView timer, TextViewApp hourText, TextViewApp minuteText, TextViewApp statusText, DoneActiveBaseBinding doneInclude, CompleteBindingBase headerInclude) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.timerLayout = timerLayout;
        this.mainLayout = mainLayout;
        this.dataContent = dataContent;
        this.appGrid = appGrid;
        this.rotateImage = rotateImage;
        this.img2 = img2;
        this.img3 = img3;
        this.loadingBatter = loadingBatter;
        this.main = main;
        this.rootLayout = rootLayout;
        this.mainLoadingRunBattery = mainLoadingRunBattery;
        this.resultContainer = resultContainer;
        this.packageScanning = packageScanning;
        this.runBattery = runBattery;
        this.timer = timer;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.statusText = statusText;
        this.doneInclude = doneInclude;
        // Registered as contained so each included layout follows this binding's lifecycle owner.
        setContainedBinding(this.doneInclude);
        this.headerInclude = headerInclude;
        setContainedBinding(this.headerInclude);
    }

}
