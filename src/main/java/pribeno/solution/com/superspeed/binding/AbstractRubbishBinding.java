/*
 * Keeps typed references to the views of a rubbish-cleaning screen and to two included layout
 * bindings, and registers those includes as children of this binding. Everything is set once in
 * the constructor, after ViewDataBinding's own constructor has run.
 */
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
    public final ImageView back;
    @NonNull
    public final RelativeLayout cleanDone;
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
    /**
     * Each include is passed to setContainedBinding right after it is stored, because that call
     * reads the field; assignments may be reordered only if each field is still set before its own
     * setContainedBinding call.
     */
    protected AbstractRubbishBinding(Object bindingComponent, View root, int localFieldCount, ImageView back, RelativeLayout cleanDone, LinearLayout headerLayout, ImageView iconImage, LinearLayout footerLayout, NestedScrollView scrollView, TimerView timerView, DoneActiveBaseBinding doneInclude, CompleteBindingBase headerInclude) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.cleanDone = cleanDone;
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
