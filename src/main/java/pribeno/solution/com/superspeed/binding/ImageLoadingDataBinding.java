package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Base binding for a layout that pairs an image with a loading indicator. Both views are set once,
 * by the subclass.
 */
public abstract class ImageLoadingDataBinding extends ViewDataBinding  {

    @NonNull
    public final ImageView image;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ImageLoadingDataBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, AVLoadingIndicatorView loadingIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.loadingIndicator = loadingIndicator;
    }

}
