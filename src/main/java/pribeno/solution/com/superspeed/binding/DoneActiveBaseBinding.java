/*
 * Holds typed references to the done screen's native ad view, rate button and list. A subclass
 * sets them once through the constructor, after ViewDataBinding receives the observer count. The
 * fields are final and public, so callers read them directly and cannot replace them.
 */
package pribeno.solution.com.superspeed.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.ads.AdsNativeView;

public abstract class DoneActiveBaseBinding extends ViewDataBinding {
    protected DoneActiveBaseBinding(Object bindingComponent, View view, int localFieldCount
            , AdsNativeView nativeAdView
            , TextViewApp rateButton
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.nativeAdView = nativeAdView;
        this.rateButton = rateButton;
        this.recyclerView = recyclerView;
    }


    public final AdsNativeView nativeAdView;
    public final TextViewApp rateButton;
    public final RecyclerView recyclerView;
}
