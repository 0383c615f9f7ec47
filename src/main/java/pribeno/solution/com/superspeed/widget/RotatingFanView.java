package pribeno.solution.com.superspeed.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The CPU cooler's fan: its image turns while the view is shown.
 */
public class RotatingFanView extends AppCompatImageView {
    private final ObjectAnimator rotation = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);

    public RotatingFanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One full turn per second, repeated without end.
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        // Linear, so the speed does not ease and stop at each loop.
        rotation.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rotation.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless animator from running and holding this view once
        // it leaves the window.
        rotation.cancel();
        super.onDetachedFromWindow();
    }
}
