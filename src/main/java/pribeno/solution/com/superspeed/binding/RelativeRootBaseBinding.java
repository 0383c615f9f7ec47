/*
 * Exposes the RelativeLayout at the root of a layout as a final public field. A subclass supplies
 * it through the constructor after ViewDataBinding receives the observer count.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBaseBinding extends ViewDataBinding {
    protected RelativeRootBaseBinding(Object bindingComponent, View view, int localFieldCount
            , RelativeLayout rootRelative
    ) {
        super(bindingComponent, view, localFieldCount);
        this.rootRelative = rootRelative;
    }


    public final RelativeLayout rootRelative;
}
