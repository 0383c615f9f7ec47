/*
 * Holds the memory clean screen's views as public final fields: the title bar, the scan loading
 * area, the app list and clean button, the completion area with its timer, and two included
 * sub-bindings. The constructor assigns each view once from arguments a subclass has already
 * mapped. It then registers the two included bindings as contained, so they are tied to this
 * binding and its rebind cycle. The localFieldCount goes straight to ViewDataBinding.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class MemoryCleanBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final RelativeLayout cleanDone;
    @NonNull
    public final LinearLayout completeView;
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final ListView memoryAppList;
    @NonNull
    public final RelativeLayout memoryBottomLay;
    @NonNull
    public final LinearLayout memoryCleanBtn;
    @NonNull
    public final ImageView memoryLoadingImg;
    @NonNull
    public final TextViewApp memorySize;
    @NonNull
    public final LinearLayout scanLoadingLay;
    @NonNull
    public final NestedScrollView nestScroll;
    @NonNull
    public final RelativeLayout scanLoading;
    @NonNull
    public final TextViewApp textLoading;
    @NonNull
    public final TimerView timer;
    @NonNull
    public final LinearLayout titleLay;
    @NonNull
    public final LinearLayout titleReturn;
    @NonNull
    public final ImageView titleReturnImage;
    /**
     * This is the binding of an included layout, not a view, and it is registered as contained in
     * the constructor.
     */
    @NonNull
    public final DoneActiveBaseBinding viewDoneActive;
    /**
     * Another included layout's binding, also registered as contained so it follows this binding's
     * lifecycle.
     */
    @NonNull
    public final CompleteBindingBase viewHeaderDone;

    protected MemoryCleanBaseBinding(Object bindingComponent,
                                     View root,
                                     int localFieldCount,
                                     ImageView back,
                                     RelativeLayout cleanDone,
                                     LinearLayout completeView,
                                     LinearLayout main,
                                     ListView memoryAppList,
                                     RelativeLayout memoryBottomLay,
                                     LinearLayout memoryCleanBtn,
                                     ImageView memoryLoadingImg,
                                     TextViewApp memorySize,
                                     LinearLayout scanLoadingLay,
                                     NestedScrollView nestScroll,
                                     RelativeLayout scanLoading,
                                     TextViewApp textLoading,
                                     TimerView timer,
                                     LinearLayout titleLay,
                                     LinearLayout titleReturn,
                                     ImageView titleReturnImage,
                                     DoneActiveBaseBinding viewDoneActive,
                                     CompleteBindingBase viewHeaderDone) {
        // The localFieldCount is passed up before any field is set, because ViewDataBinding sizes
        // its per-field listener storage from it.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.cleanDone = cleanDone;
        this.completeView = completeView;
        this.main = main;
        this.memoryAppList = memoryAppList;
        this.memoryBottomLay = memoryBottomLay;
        this.memoryCleanBtn = memoryCleanBtn;
        this.memoryLoadingImg = memoryLoadingImg;
        this.memorySize = memorySize;
        this.scanLoadingLay = scanLoadingLay;
        this.nestScroll = nestScroll;
        this.scanLoading = scanLoading;
        this.textLoading = textLoading;
        this.timer = timer;
        this.titleLay = titleLay;
        this.titleReturn = titleReturn;
        this.titleReturnImage = titleReturnImage;
        this.viewDoneActive = viewDoneActive;
        // Links the included binding to this one, so that its rebind requests are handled through
        // this parent rather than on their own.
        setContainedBinding(this.viewDoneActive);
        this.viewHeaderDone = viewHeaderDone;
        // This registers the second included binding the same way. The call must come after the
        // field is assigned, or a null would be registered.
        setContainedBinding(this.viewHeaderDone);
    }
}
