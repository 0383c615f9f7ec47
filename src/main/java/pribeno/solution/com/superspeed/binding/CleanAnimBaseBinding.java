/*
 * Holds typed references to the views of the cleaning-animation screen and to its two included
 * layout bindings, so callers reach them as fields instead of looking them up by id. A subclass
 * supplies every reference through the constructor. The constructor first hands the observer count
 * to ViewDataBinding, then stores each view and registers both included bindings as contained
 * bindings. All fields are final, so the set of views is fixed once construction ends.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.RotatingFanView;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.widgets.SnowingView;

public abstract class CleanAnimBaseBinding extends ViewDataBinding {
    protected CleanAnimBaseBinding(Object bindingComponent, View view, int localFieldCount
            , ImageView backButton
            , RelativeLayout cleanDoneView
            , LinearLayout linearContainer
            , RotatingFanView fanView
            , LinearLayout mainLayout
            , NestedScrollView nestedScrollView
            , RelativeLayout snowContainer
            , SnowingView snowingView
            , TimerView timerView
            , DoneActiveBaseBinding doneActiveBinding
            , CompleteBindingBase headerDoneBinding
    ) {
        super(bindingComponent, view, localFieldCount);
        this.backButton = backButton;
        this.cleanDoneView = cleanDoneView;
        this.linearContainer = linearContainer;
        this.fanView = fanView;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.snowContainer = snowContainer;
        this.snowingView = snowingView;
        this.timerView = timerView;
        this.doneActiveBinding = doneActiveBinding;
        // Registered only after the field is assigned, so the object registered is the one stored.
        // A child set this way forwards its rebind requests to this parent binding.
        setContainedBinding(this.doneActiveBinding);
        this.headerDoneBinding = headerDoneBinding;
        setContainedBinding(this.headerDoneBinding);
    }


    public final ImageView backButton;
    public final RelativeLayout cleanDoneView;
    public final LinearLayout linearContainer;
    public final RotatingFanView fanView;
    public final LinearLayout mainLayout;
    public final NestedScrollView nestedScrollView;
    public final RelativeLayout snowContainer;
    public final SnowingView snowingView;
    public final TimerView timerView;
    public final DoneActiveBaseBinding doneActiveBinding;
    public final CompleteBindingBase headerDoneBinding;
}
