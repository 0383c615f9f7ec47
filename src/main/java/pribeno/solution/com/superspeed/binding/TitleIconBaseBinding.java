/*
 * Holds a title row's LinearLayout root, square icon and title text as final public references. A
 * subclass passes them to the constructor after ViewDataBinding receives the observer count, so
 * callers read the views directly instead of looking them up by id.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquareNew;

public abstract class TitleIconBaseBinding extends ViewDataBinding {
    protected TitleIconBaseBinding(Object bindingComponent, View view, int localFieldCount
            , LinearLayout rootLinear
            , ImageSquareNew icon
            , TextViewApp titleText
    ) {
        super(bindingComponent, view, localFieldCount);
        this.rootLinear = rootLinear;
        this.icon = icon;
        this.titleText = titleText;
    }


    public final LinearLayout rootLinear;
    public final ImageSquareNew icon;
    public final TextViewApp titleText;
}
