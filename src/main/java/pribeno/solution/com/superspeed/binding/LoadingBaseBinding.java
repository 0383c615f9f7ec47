/*
 * Holds the loading layout's root container, image and text as public final fields, assigned once
 * by the constructor from views a subclass has already mapped. The field named root holds the
 * layout's RelativeLayout and is separate from the _root View handed to ViewDataBinding.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final AppCompatImageView imageLoading;
  @NonNull
  public final AppCompatTextView textLoading;

  protected LoadingBaseBinding(Object _bindingComponent,
                               View _root,
                               int _localFieldCount,
                               RelativeLayout root,
                               AppCompatImageView imageLoading,
                               AppCompatTextView textLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.imageLoading = imageLoading;
    this.textLoading = textLoading;
  }

}
