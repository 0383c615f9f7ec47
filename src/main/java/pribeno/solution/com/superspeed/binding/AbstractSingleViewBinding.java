/*
 * Gives a binding a single typed reference, line, to one view and passes the rest of the
 * constructor arguments straight to ViewDataBinding.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleViewBinding extends ViewDataBinding  {

    @NonNull
    public final View line;


    protected AbstractSingleViewBinding(Object bindingComponent, View root, int localFieldCount, View line) {
        super(bindingComponent, root, localFieldCount);
        this.line = line;
    }

}
