package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

/**
 * Base binding for the scan ring screen. All views are final and set once by the constructor.
 */
public abstract class ScanRingBaseBinding extends ViewDataBinding {
    /**
     * Parameter order matches the field order below. Most are ImageViews, so a swapped pair
     * compiles but binds the wrong view.
     */
    protected ScanRingBaseBinding(Object bindingComponent, View view, int localFieldCount
            , ImageView whiteRingImg
            , ImageView back
            , ImageView imageView5
            , ImageView imageView6
            , ImageView imageView7
            , ImageView imageView8
            , RelativeLayout innerLay
            , LinearLayout main
            , RelativeLayout rootRelative
            , ImageView scanImg
            , TextViewApp temp
    ) {
        super(bindingComponent, view, localFieldCount);
        this.whiteRingImg = whiteRingImg;
        this.back = back;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.innerLay = innerLay;
        this.main = main;
        this.rootRelative = rootRelative;
        this.scanImg = scanImg;
        this.temp = temp;
    }


    /**
     * Declared after the constructor, but as finals each must still be assigned exactly once
     * there.
     */
    public final ImageView whiteRingImg;
    public final ImageView back;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final RelativeLayout innerLay;
    public final LinearLayout main;
    public final RelativeLayout rootRelative;
    public final ImageView scanImg;
    public final TextViewApp temp;
}
