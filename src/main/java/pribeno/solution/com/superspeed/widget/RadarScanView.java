package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanning radar: a ring with a sweeping line.
 */
public class RadarScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the ring's edge is not clipped by the view bounds.
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, paint);
        double rad = Math.toRadians(angle);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), paint);
        // Six degrees per frame makes one turn every 60 frames.
        angle = (angle + 6) % 360;
        // Asks for the next frame from inside onDraw, so the sweep runs as long as the view keeps
        // being drawn.
        postInvalidateOnAnimation();
    }
}
