package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the settings rows.
 */
public class SwitchButton extends SwitchCompat {
    /**
     * Only the two-argument constructor is declared, which is the one used when inflating from
     * layout XML.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
