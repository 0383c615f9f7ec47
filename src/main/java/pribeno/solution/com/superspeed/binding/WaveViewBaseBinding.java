package pribeno.solution.com.superspeed.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView;

public abstract class WaveViewBaseBinding extends ViewDataBinding {
    protected WaveViewBaseBinding(Object bindingComponent, View view, int localFieldCount
            , AppCompatImageView iconImage
            , RelativeLayout containerRelative
            , TextViewApp titleText
            , TextViewApp subtitleText
            , TextViewApp valueText
            , TextViewApp unitText
            , WaveView waveView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.iconImage = iconImage;
        this.containerRelative = containerRelative;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.waveView = waveView;
    }


    public final AppCompatImageView iconImage;
    public final RelativeLayout containerRelative;
    public final TextViewApp titleText;
    public final TextViewApp subtitleText;
    public final TextViewApp valueText;
    public final TextViewApp unitText;
    public final WaveView waveView;
}
