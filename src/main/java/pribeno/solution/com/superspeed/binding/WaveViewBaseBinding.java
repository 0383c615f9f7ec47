/*
 * Holds typed references to a wave screen's icon, container, optimize button, hours, level and
 * minutes texts and the WaveView, so callers reach them as fields instead of looking them up by
 * id. A subclass passes all seven views to the constructor, which gives ViewDataBinding the
 * observer count before storing them. The fields are final, so they cannot change once
 * construction ends.
 */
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
            , TextViewApp optimizeButton
            , TextViewApp hoursText
            , TextViewApp levelText
            , TextViewApp minutesText
            , WaveView waveView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.iconImage = iconImage;
        this.containerRelative = containerRelative;
        this.optimizeButton = optimizeButton;
        this.hoursText = hoursText;
        this.levelText = levelText;
        this.minutesText = minutesText;
        this.waveView = waveView;
    }


    public final AppCompatImageView iconImage;
    public final RelativeLayout containerRelative;
    public final TextViewApp optimizeButton;
    public final TextViewApp hoursText;
    public final TextViewApp levelText;
    public final TextViewApp minutesText;
    public final WaveView waveView;
}
