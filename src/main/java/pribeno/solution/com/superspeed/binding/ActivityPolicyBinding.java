package pribeno.solution.com.superspeed.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

// A layout whose binding holds only its root RelativeLayout.
public class ActivityPolicyBinding extends RelativeRootBinding {

    /**
     * Adds nothing to RelativeRootBinding; it is a separate type for this layout.
     */
    public ActivityPolicyBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
