package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide.
 */
public class ImageSquareNew extends AppCompatImageView {
    public ImageSquareNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height too, so the height follows the width, for example
        // 120 px wide gives 120 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
