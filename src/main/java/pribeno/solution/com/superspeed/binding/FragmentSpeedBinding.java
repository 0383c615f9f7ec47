package pribeno.solution.com.superspeed.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

// A layout whose binding holds only its root RelativeLayout.
public class FragmentSpeedBinding extends RelativeRootBinding {

    /**
     * Hands both arguments unchanged to RelativeRootBinding.
     */
    public FragmentSpeedBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
