package pribeno.solution.com.superspeed.widget.snowingview.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import pribeno.solution.com.superspeed.widget.snowingview.utils.RandomUtil;

/**
 * Snowflakes falling over the CPU cooler's screen.
 */
public class SnowingView extends View {
    private static final int FLAKES = 40;
    private final float[] x = new float[FLAKES];
    private final float[] y = new float[FLAKES];
    private final float[] speed = new float[FLAKES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SnowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < FLAKES; i++) {
            x[i] = RandomUtil.nextFloat(w);
            y[i] = RandomUtil.nextFloat(h);
            // Speed is in pixels per drawn frame, so how fast the snow falls follows the frame
            // rate.
            speed[i] = RandomUtil.nextFloat(2, 8);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < FLAKES; i++) {
            canvas.drawCircle(x[i], y[i], 4, paint);
            // The flake moves only after it is drawn, so each frame shows where it was at the end
            // of the last one.
            y[i] += speed[i];
            // A flake that falls below the bottom starts again at the top, at a new random x.
            if (y[i] > getHeight()) {
                y[i] = 0;
                x[i] = RandomUtil.nextFloat(getWidth());
            }
        }
        // This asks for the next frame from every draw, so the flakes keep falling for as long as
        // the view is drawn.
        postInvalidateOnAnimation();
    }
}
