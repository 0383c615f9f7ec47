/*
 * Exposes the SquareRelativeLayout at the root of a layout as a final public field. A subclass
 * supplies it once through the constructor, after ViewDataBinding gets the observer count.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.SquareRelativeLayout;

public abstract class SquareRootBaseBinding extends ViewDataBinding {
    protected SquareRootBaseBinding(Object bindingComponent, View view, int localFieldCount
            , SquareRelativeLayout rootSquare
    ) {
        super(bindingComponent, view, localFieldCount);
        this.rootSquare = rootSquare;
    }


    public final SquareRelativeLayout rootSquare;
}
