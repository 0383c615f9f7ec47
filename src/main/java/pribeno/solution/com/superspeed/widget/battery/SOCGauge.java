package pribeno.solution.com.superspeed.widget.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The battery level gauge: an arc filled to the level, with the level in its middle.
 */
public class SOCGauge extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int value;

    public SOCGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12);
        arcPaint.setColor(Color.GREEN);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48);
    }

    public void setValue(int value) {
        // Clamped to 0..100 so the arc never sweeps past its 270 degrees. For example, 150 draws
        // as 100 and -5 draws as 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is a full stroke width, so the outer half of the stroke stays inside the view.
        float inset = arcPaint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc starts at 135 degrees, down-left of the centre, and sweeps clockwise up to 270
        // degrees. A value of 50 gives 135 degrees of arc.
        canvas.drawArc(rect, 135, 270 * value / 100f, false, arcPaint);
        // The y coordinate is the text baseline, so the label sits just above the centre.
        canvas.drawText(value + "%", getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
