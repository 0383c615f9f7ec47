package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquare;

/**
 * View references for the battery optimize layout, which a concrete subclass passes in after
 * mapping the layout.
 */
public abstract class ActivityBatteryOptimizeBinding extends ViewDataBinding  {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final GridView iconGrid;
    @NonNull
    public final ImageSquare rotateImage;
    @NonNull
    public final ImageSquare img2;
    @NonNull
    public final ImageSquare img3;
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final TextViewApp hoursText;
    @NonNull
    public final TextViewApp minutesText;
    @NonNull
    public final TextViewApp statusText;

    /**
     * Each view is assigned once; the fields are final, so they can't be replaced after
     * construction.
     */
    protected ActivityBatteryOptimizeBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, GridView iconGrid, ImageSquare rotateImage, ImageSquare img2, ImageSquare img3, LinearLayout main, TextViewApp hoursText, TextViewApp minutesText, TextViewApp statusText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.iconGrid = iconGrid;
        this.rotateImage = rotateImage;
        this.img2 = img2;
        this.img3 = img3;
        this.main = main;
        this.hoursText = hoursText;
        this.minutesText = minutesText;
        this.statusText = statusText;
    }

}
