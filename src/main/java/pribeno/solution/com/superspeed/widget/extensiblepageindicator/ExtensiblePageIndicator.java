package pribeno.solution.com.superspeed.widget.extensiblepageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The page dots under a pager.
 */
public class ExtensiblePageIndicator extends LinearLayout {
    /**
     * Only the inflation constructor is declared; apart from that the class is a plain
     * LinearLayout.
     */
    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
