/*
 * Holds the drawer layout, its content frame, the menu icon and the top bar as final public
 * references, so callers reach them without id lookups. A subclass passes each view to the
 * constructor, which first gives ViewDataBinding the observer count and then stores the views.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerBaseBinding extends ViewDataBinding {
    protected DrawerBaseBinding(Object bindingComponent, View view, int localFieldCount
            , DrawerLayout drawerLayout
            , FrameLayout contentFrame
            , ImageView menuIcon
            , LinearLayout topLayout
    ) {
        super(bindingComponent, view, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.menuIcon = menuIcon;
        this.topLayout = topLayout;
    }


    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;
    public final ImageView menuIcon;
    public final LinearLayout topLayout;
}
