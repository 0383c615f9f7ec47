/*
 * Holds the splash screen's progress bar, loading text, image and text view as final public
 * references. A subclass sets them once through the constructor, after ViewDataBinding receives
 * the observer count, so callers use the fields instead of looking views up by id.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class SplashBaseBinding extends ViewDataBinding {
    protected SplashBaseBinding(Object bindingComponent, View view, int localFieldCount
            , ProgressBar loadingProgress
            , TextViewApp loadingText
            , ImageView image
            , TextViewApp textView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.image = image;
        this.textView = textView;
    }


    public final ProgressBar loadingProgress;
    public final TextViewApp loadingText;
    public final ImageView image;
    public final TextViewApp textView;
}
