/*
 * Draws a circular progress ring with a centered value, a "%" sign after it and a title line
 * below. Constructors read styled attributes and build the three text paints and two stroke
 * paints. The square size comes from the width passed to the constructor, and onSizeChanged turns
 * it into mRadius, which onDraw uses for the arc bounds and every text size. Setters change a
 * field or a paint and then call invalidate so that the next onDraw picks up the change.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

/**
 * Progress is held in drawUpto and drawn as an arc whose sweep is drawUpto divided by maxValue,
 * times 360 degrees.
 */
public class CircleProgressBar extends View
{
    private int progressColor;
    private int backgroundColor;
    private float strokeWidth;
    private float backgroundWidth;
    /**
     * initPaints forces this to 360, so progress values map directly to degrees of sweep unless
     * setMaxValue changes it.
     */
    private float maxValue;

    private boolean roundedCorners;

    private Paint progressBarPaint;
    private Paint bacgroundPaint;

    private Paint textPaint, textPaintChar,textPaintP;
    private int progressTextColor = Color.BLACK;

    private float textSize = 18;
    private String text = "";
    private String textTitle = "";
    private String suffix = "";
    private String prefix = "";

    /**
     * Reused on every draw to avoid allocating a new RectF in onDraw.
     */
    private RectF mArcBounds = new RectF();
    /**
     * Half of the view's side length in pixels, set in onSizeChanged; the ring, text positions and
     * text sizes all scale from it.
     */
    private float mRadius;

    /**
     * Current progress in the same units as maxValue.
     */
    float drawUpto = 0;
    private float widthStroke;
    private int width;
    int defStyleAttr;

    public CircleProgressBar(Context context) {
        super(context);
        initPaints(context, null);
    }



    /**
     * width is the side of the square view in pixels, and widthStroke is the ring thickness in dp;
     * both are used by onMeasure, onSizeChanged and initPaints.
     */
    public CircleProgressBar(Context context, int width, float widthStroke) {
        super(context);
        this.width = width;
        this.widthStroke = widthStroke;
        initPaints(context, null);
    }

    /**
     * defStyleAttr is stored before initPaints runs so that obtainStyledAttributes can apply the
     * default style.
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.defStyleAttr = defStyleAttr;
        initPaints(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints(context, attrs);
    }


    private void initPaints(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyleAttr, 0);

        progressColor      = array.getColor(R.styleable.CircleProgressBar_cpb_progressColor, 0xFF0000FF);
        backgroundColor    = array.getColor(R.styleable.CircleProgressBar_cpb_backgroundColor, 0xFF888888);
        strokeWidth        = array.getFloat(R.styleable.CircleProgressBar_cpb_strokeWidth, 10);
        backgroundWidth    = array.getFloat(R.styleable.CircleProgressBar_cpb_backgroundWidth, 10);
        roundedCorners     = array.getBoolean(R.styleable.CircleProgressBar_cpb_roundedCorners, false);
        maxValue           = array.getFloat(R.styleable.CircleProgressBar_cpb_maxValue, 100);
        progressTextColor  = array.getColor(R.styleable.CircleProgressBar_cpb_progressTextColor, Color.BLACK);
        textSize           = array.getDimension(R.styleable.CircleProgressBar_cpb_textSize, 36);

        suffix             = array.getString(R.styleable.CircleProgressBar_cpb_suffix);
        prefix             = array.getString(R.styleable.CircleProgressBar_cpb_prefix);
        text               = array.getString(R.styleable.CircleProgressBar_cpb_progressText);

        // Stroke widths and the maximum always come from the constructor values, not the attributes
        backgroundWidth = widthStroke;
        strokeWidth     = widthStroke;
        // Overrides any cpb_maxValue attribute, so a progress of 90 sweeps exactly 90 degrees.
        maxValue        = 360;



        progressBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressBarPaint.setStyle(Paint.Style.FILL);
        progressBarPaint.setColor(progressColor);
        progressBarPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is in dp, so it is multiplied by screen density; for example, 10 at density
        // 2 gives a 20 px stroke.
        progressBarPaint.setStrokeWidth(strokeWidth * getResources().getDisplayMetrics().density);
        progressBarPaint.setStrokeCap(Paint.Cap.SQUARE);

        // Masking with 0xFFFFFF drops the alpha byte, and parseColor of a six-digit hex string
        // yields an opaque color; for example, 0x800000FF becomes "#0000FF", fully opaque.
        String col = String.format("#%06X", (0xFFFFFF & progressColor));
        progressBarPaint.setColor(Color.parseColor(col));

        bacgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bacgroundPaint.setStyle(Paint.Style.FILL);
        bacgroundPaint.setColor(backgroundColor);
        bacgroundPaint.setStyle(Paint.Style.STROKE);
        bacgroundPaint.setStrokeWidth(backgroundWidth * getResources().getDisplayMetrics().density);
        bacgroundPaint.setStrokeCap(Paint.Cap.SQUARE);

        col = String.format("#%06X", (0xFFFFFF & backgroundColor));
        bacgroundPaint.setColor(Color.parseColor(col));
        // Every attribute has been read by this point, so the TypedArray can be returned to the
        // pool.
        if (array != null)
            array.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(progressTextColor);
        col = String.format("#%06X", (0xFFFFFF & progressTextColor));
        // A fixed color string replaces progressTextColor on this paint; the same happens on the
        // next two paints.
        textPaint.setColor(Color.parseColor("#4143b2"));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        textPaintChar = new TextPaint();
        textPaintChar.setColor(progressTextColor);
        textPaintChar.setColor(Color.parseColor("#4143b2"));
        textPaintChar.setTextSize(textSize);
        textPaintChar.setAntiAlias(true);

        textPaintP = new TextPaint();
        textPaintP.setColor(progressTextColor);
        textPaintP.setColor(Color.parseColor("#4143b2"));
        textPaintP.setTextSize(textSize);
        textPaintP.setAntiAlias(true);

    }

    public float getBackgroundWidth() {
        return backgroundWidth;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public String getPrefix() {
        return prefix;
    }

    public float getProgress() {
        return drawUpto;
    }

    /**
     * With maxValue 360 and drawUpto 90, this returns 25.
     */
    public float getProgressPercentage() {
        return (drawUpto / getMaxValue()) * 100;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return progressTextColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The font is loaded from the app's assets on every draw call.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Play-Regular.ttf");

        // Insets the arc by half the stroke width so the thick stroke stays inside the view; with
        // backgroundWidth 10 at density 2, the ring is inset by 10 px.
        float drawAt = (backgroundWidth * getResources().getDisplayMetrics().density / 2);

        mArcBounds.set(drawAt, drawAt, mRadius * 2 - drawAt, mRadius * 2 - drawAt);
        // The full background ring is drawn first so the progress arc paints on top of it.
        canvas.drawArc(mArcBounds, 0, 360, false, bacgroundPaint);

        // Starting at 270 degrees places the arc's origin at the top, and it sweeps clockwise;
        // progress 180 out of 360 fills the right half.
        canvas.drawArc(mArcBounds, 270, (drawUpto / getMaxValue()) * 360, false, progressBarPaint);



        // A null prefix or suffix from a missing attribute is replaced with an empty string.
        if (TextUtils.isEmpty(suffix)) {
            suffix = "";
        }
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }

        textPaint.setTypeface(tf);
        textPaintChar.setTypeface(tf);
        textPaintP.setTypeface(tf);

        // Text sizes scale with the radius; at mRadius 100, the value is 38 px and the "%" sign is
        // 22.5 px.
        textPaint.setTextSize(mRadius * 76/200);
        textPaintP.setTextSize(mRadius * 45/200);
        if (!TextUtils.isEmpty(text)) {
            // The value is centered horizontally, with its baseline on the view's vertical middle.
            canvas.drawText(text, (getWidth()-textPaint.measureText(text))/2, mRadius, textPaint);
            // The "%" sign starts 6 px past the right edge of the centered value text and shares
            // its baseline.
            canvas.drawText("%", (getWidth()-textPaint.measureText(text))/2  +  (textPaint.measureText(text)) +(6) , mRadius, textPaintP);
        }
        textPaintChar.setTextSize(mRadius * 55/200);
        // Ascent is negative, so this sum is minus the text height plus twice the descent; adding
        // half of it centers the title vertically around three quarters of the view height.
        float textHeightChar = textPaintChar.descent() + textPaintChar.ascent();
        canvas.drawText(textTitle, (getWidth()-textPaintChar.measureText(textTitle))/2 , mRadius*3/2+ (textHeightChar)/2, textPaintChar);

        canvas.restore();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int min = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // The view is always measured as a square of the constructor width, whatever the parent's
        // measure specs allow.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius comes from the constructor width rather than w, which matches the size set in
        // onMeasure.
        mRadius = width/2f;
    }



    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Unlike initPaints, the color is applied as given, so its alpha is kept.
        bacgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setBackgroundWidth(float width) {
        backgroundWidth = width;
        // The new width is in dp and is scaled by density, as in initPaints.
        bacgroundPaint.setStrokeWidth(backgroundWidth * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setMaxValue(float max) {
        this.maxValue = max;
        invalidate();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        invalidate();
    }
    /**
     * The value is in maxValue units; with the default of 360, this is degrees of sweep.
     */
    public void setProgress(float progress) {

        this.drawUpto = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // Only the paint's color changes; the progressColor field is not read again after
        // initPaints.
        progressBarPaint.setColor(progressColor);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        progressBarPaint.setStrokeWidth(strokeWidth * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        // Only textPaint changes; the "%" and title paints keep their fixed color.
        textPaint.setColor(progressTextColor);
        invalidate();
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
        invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * missing the leading "#".
     */
    public void setBackgroundColor(String hexColor) {
        bacgroundPaint.setColor(Color.parseColor(hexColor));
        invalidate();
    }
    public void setProgressColor(String hexColor) {
        progressBarPaint.setColor(Color.parseColor(hexColor));
        invalidate();
    }

    public void setTextColor(String hexColor) {
        textPaint.setColor(Color.parseColor(hexColor));
        invalidate();
    }
}
