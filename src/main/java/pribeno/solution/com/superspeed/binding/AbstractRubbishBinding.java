package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class AbstractRubbishBinding extends ViewDataBinding  {

    @NonNull
    public final DoneActiveBaseBinding doneInclude;
    @NonNull
    public final CompleteBindingBase headerInclude;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TimerView timerView;
    protected AbstractRubbishBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, RelativeLayout layout, LinearLayout headerLayout, ImageView iconImage, LinearLayout footerLayout, NestedScrollView scrollView, TimerView timerView, DoneActiveBaseBinding doneInclude, CompleteBindingBase headerInclude) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.layout = layout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.doneInclude = doneInclude;
        setContainedBinding(this.doneInclude);
        this.headerInclude = headerInclude;
        setContainedBinding(this.headerInclude);
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.timerView = timerView;
    }

}
