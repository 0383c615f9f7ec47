package pribeno.solution.com.superspeed.widget.wave.onlynight.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A moving water wave across the lower half of the view.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(120, 255, 255, 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The amplitude is a twentieth of the height; a view 400 px high gets a wave 20 px up and
        // down.
        float amplitude = height / 20f;
        path.reset();
        // The path starts and ends at the bottom corners, so the closed shape fills everything
        // under the wave.
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            // There is one full sine period across the width, sampled every 4 px. Math.max keeps a
            // zero width from dividing by zero.
            path.lineTo(x, height / 2f + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(1, width) + phase));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
        // Each frame shifts the wave by 0.1 radians, so it moves as long as frames keep coming.
        phase += 0.1f;
        postInvalidateOnAnimation();
    }
}
