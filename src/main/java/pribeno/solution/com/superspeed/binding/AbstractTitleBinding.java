/*
 * Gives a binding final references to an icon and a title text view; TitleBinding fills them from
 * the views that mapBindings finds for R.id.icon and R.id.title.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class AbstractTitleBinding extends ViewDataBinding  {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextViewApp titleView;

    /**
     * Arguments are stored as given, and nothing here checks them for null.
     */
    protected AbstractTitleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, TextViewApp titleView     ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }

}
