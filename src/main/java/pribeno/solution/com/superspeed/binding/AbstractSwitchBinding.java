/*
 * Gives a binding typed references to an icon ImageView and a SwitchButton, set once in the
 * constructor after ViewDataBinding has received the component, root and tracked-field count.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.SwitchButton;

public abstract class AbstractSwitchBinding extends ViewDataBinding  {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final SwitchButton switchButton;

    /**
     * Subclasses supply the two views by position: the icon first, then the switch.
     */
    protected AbstractSwitchBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, SwitchButton switchButton     ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.switchButton = switchButton;
    }

}
