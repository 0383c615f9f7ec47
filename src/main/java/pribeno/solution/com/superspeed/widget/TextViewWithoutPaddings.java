package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn without the font's extra top and bottom padding.
 */
public class TextViewWithoutPaddings extends AppCompatTextView {
    public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super has read the XML attributes, so it overrides any
        // includeFontPadding set there.
        setIncludeFontPadding(false);
    }
}
