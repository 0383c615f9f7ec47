/*
 * Holds typed references to the views of an optimize screen, so callers can reach each view
 * through a field without looking it up. The constructor forwards the binding component, root and
 * tracked-field count to ViewDataBinding, then stores each view once in a final field.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.roundcornerprogressbar.RoundCornerProgressBar;

public abstract class AbstractOptimizeBinding extends ViewDataBinding  {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextViewApp optimizeButton;
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final RoundCornerProgressBar percentageProgress;
    @NonNull
    public final TextViewApp recommendText;
    @NonNull
    public final TextViewApp percentageText;
    @NonNull
    public final TextViewApp timeRemainingText;

    protected AbstractOptimizeBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, TextViewApp optimizeButton, RelativeLayout rootLayout, LinearLayout headerLayout, ListView listView, LinearLayout mainLayout, RoundCornerProgressBar percentageProgress, TextViewApp recommendText, TextViewApp percentageText, TextViewApp timeRemainingText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.optimizeButton = optimizeButton;
        this.percentageProgress = percentageProgress;
        this.recommendText = recommendText;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
        this.timeRemainingText = timeRemainingText;
        this.listView = listView;
        this.percentageText = percentageText;
        this.mainLayout = mainLayout;
    }

}
