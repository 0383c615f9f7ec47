package pribeno.solution.com.superspeed;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

/**
 * The attribute sets that the app's custom views read by index (res/values/attrs.xml).
 */
public class StyleableResources {
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
    public static final int[] ItemSpeed = R.styleable.ItemSpeed;
}
