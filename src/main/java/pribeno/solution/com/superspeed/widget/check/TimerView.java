/*
 * Draws a green ring that fills like a pie over a given duration, then draws a two-stroke check
 * mark and calls a listener. Every frame is painted into an offscreen bitmap that onSizeChanged
 * creates and onDraw copies onto the view, so onDraw needs onSizeChanged to have run first.
 * onLayout places the tick points and loads their lengths into two PathMeasure objects. start
 * chains three animators: the ring fill, then the left stroke, then the right stroke. Each update
 * rewrites the shared paths or the sweep angle and then invalidates. stop and onDetachedFromWindow
 * cancel the animation.
 */
package pribeno.solution.com.superspeed.widget.check;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import lib.common.util.task.BackgroundTaskRunner;
import lib.common.util.task.UiCallback;

import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

public class TimerView extends View {
    /**
     * Square bitmap size in pixels, used when the view reports a zero width or height.
     */
    private static int SIZE_DEFAULT = 100;
    /**
     * Ring thickness as a fraction of the view width; a 200 px wide view gets a 9 px ring.
     */
    private static final float THICKNESS_SCALE = 0.045f;
    /**
     * Offscreen target for all drawing; a CLEAR eraser can punch a transparent hole in it without
     * wiping the view's parent.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mCirclePaint;
    private RectF mCircleInnerBounds;
    private RectF mCircleOuterBounds;
    private float mCircleSweepAngle;
    private Paint mEraserPaint;
    /**
     * Holds the full left stroke after onLayout, while mLeftPath itself starts empty and only
     * receives the part revealed so far.
     */
    private PathMeasure mLeftMeasure;
    private Path mLeftPath;
    private Point mLeftPoint;
    private ValueAnimator mLeftAnimator;
    private Point mMiddlePoint;
    private PathMeasure mRightMeasure;
    private Path mRightPath;
    private Point mRightPoint;
    private ValueAnimator mRightAnimator;
    private Point mStopPoint;
    private Paint mTickBackgroundPaint;
    private Paint mTickPaint;
    private ValueAnimator mTimerAnimator;
    /**
     * Length of the left stroke revealed by the latest animation frame.
     */
    private float topLeft;
    private float topRight;

    /**
     * Called once after the right stroke finishes, which is the end of the whole sequence.
     */
    public interface OnTimeViewListener {
        void onTimeViewFinish();
    }

    public TimerView(Context context) {
        this(context, null);
    }

    private void drawProgress(float progress) {
        // Turns a 0..1 fraction into degrees. The final call passes 360, giving a 129600-degree
        // sweep, which drawArc draws as a complete oval.
        this.mCircleSweepAngle = progress * 360.0f;
        invalidate();
    }

    private void updateBounds() {
        // The thickness follows the width only, so a non-square view gets equal insets on all four
        // sides.
        float thickness = getWidth() * THICKNESS_SCALE;
        this.mCircleOuterBounds = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        RectF outerBounds = this.mCircleOuterBounds;
        this.mCircleInnerBounds = new RectF(outerBounds.left + thickness, outerBounds.top + thickness, outerBounds.right - thickness, outerBounds.bottom - thickness);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator leftAnimator = this.mLeftAnimator;
        if (leftAnimator != null) {
            leftAnimator.cancel();
        }
        ValueAnimator rightAnimator = this.mRightAnimator;
        if (rightAnimator != null) {
            rightAnimator.cancel();
        }
        ValueAnimator timerAnimator = this.mTimerAnimator;
        if (timerAnimator != null) {
            timerAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Wipes the bitmap before each frame, because the arc and tick are redrawn from scratch
        // rather than added to.
        this.mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        float sweepAngle = this.mCircleSweepAngle;
        if (sweepAngle >= 0.0f) {
            // Starts at -135 degrees (upper left) and negates the sweep, so the wedge grows
            // counterclockwise. useCenter=true draws a filled pie that the next line hollows into
            // a ring.
            this.mCanvas.drawArc(this.mCircleOuterBounds, -135.0f, sweepAngle * (-1.0f), true, this.mCirclePaint);
            // mEraserPaint uses CLEAR, so this oval removes the wedge's middle and leaves a band
            // of the mCircleInnerBounds inset.
            this.mCanvas.drawOval(this.mCircleInnerBounds, this.mEraserPaint);
        }
        // Draws the full stroke underneath in mTickBackgroundPaint. That paint is transparent
        // until the last animation ends, so only the growing mLeftPath shows while animating.
        this.mCanvas.drawLine(this.mLeftPoint.x, this.mLeftPoint.y, this.mMiddlePoint.x, this.mMiddlePoint.y, this.mTickBackgroundPaint);
        this.mCanvas.drawPath(this.mLeftPath, this.mTickPaint);
        this.mCanvas.drawLine(this.mStopPoint.x, this.mStopPoint.y, this.mRightPoint.x, this.mRightPoint.y, this.mTickBackgroundPaint);
        this.mCanvas.drawPath(this.mRightPath, this.mTickPaint);
        canvas.drawBitmap(this.mBitmap, 0.0f, 0.0f, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        // The tick is scaled by the smaller padded side so it fits inside both dimensions.
        int min = Math.min(width - (paddingLeft + paddingRight), height - (paddingTop + getPaddingBottom()));
        // Scales stroke width from 8 px on a 1080 px wide screen using integer math; a 1440 px
        // screen gives 11520/1080 = 10 px.
        this.mTickPaint.setStrokeWidth((ScreenUtil.getScreenWidth(getContext()) * 8) / 1080);
        this.mTickBackgroundPaint.setStrokeWidth((ScreenUtil.getScreenWidth(getContext()) * 8) / 1080);
        // Tick mark points, relative to the smaller padded side
        Point leftPoint = this.mLeftPoint;
        // Each point is a fixed fraction of min plus the padding. With min 200 and no padding:
        // left (48,94), middle (91,132), stop (91,133), right (152,65).
        double minSize = min;
        double offsetX = paddingLeft;
        leftPoint.x = (int) ((0.2428d * minSize) + offsetX);
        double offsetY = paddingTop;
        leftPoint.y = (int) ((minSize * 0.4712d) + offsetY);
        Point middlePoint = this.mMiddlePoint;
        middlePoint.x = (int) ((0.4571d * minSize) + offsetX);
        middlePoint.y = (int) ((minSize * 0.6642d) + offsetY);
        Point stopPoint = this.mStopPoint;
        stopPoint.x = (int) ((0.4581d * minSize) + offsetX);
        stopPoint.y = (int) ((minSize * 0.6652d) + offsetY);
        Point rightPoint = this.mRightPoint;
        rightPoint.x = (int) ((minSize * 0.7642d) + offsetX);
        rightPoint.y = (int) ((minSize * 0.3285d) + offsetY);
        this.mLeftPath.moveTo(this.mLeftPoint.x, this.mLeftPoint.y);
        this.mLeftPath.lineTo(this.mMiddlePoint.x, this.mMiddlePoint.y);
        this.mLeftMeasure.setPath(this.mLeftPath, true);
        // The measure keeps the segment, so the path is emptied to keep the tick hidden until its
        // animator regrows it.
        this.mLeftPath.reset();
        this.mRightPath.moveTo(this.mStopPoint.x, this.mStopPoint.y);
        this.mRightPath.lineTo(this.mRightPoint.x, this.mRightPoint.y);
        this.mRightMeasure.setPath(this.mRightPath, true);
        this.mRightPath.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both dimensions, so the view is measured square from its width
        // constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            // Bitmap.createBitmap throws on a zero dimension, so a zero size falls back to a
            // SIZE_DEFAULT square.
            if (w == 0 || h == 0) {
                w = SIZE_DEFAULT;
                h = w;
            }
            // The bitmap is rebuilt only when the size actually changes; updateBounds still runs
            // on every call.
            this.mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.mBitmap.eraseColor(0);
            this.mCanvas = new Canvas(this.mBitmap);
        }
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    /**
     * setDuration takes milliseconds, so secs is a duration in milliseconds: 3000 gives a
     * three-second fill. The listener may be null.
     */
    public void start(final long secs, final OnTimeViewListener onTimeViewListener) {
        BackgroundTaskRunner.execute(new UiCallback() {
            @Override
            public void doInUIThread() {
                // Cancels any running fill and clears both tick paths and the background line, so
                // a restart begins with an empty ring and no tick.
                TimerView.this.stop();
                TimerView.this.mLeftPath.reset();
                TimerView.this.mRightPath.reset();
                TimerView.this.mTickBackgroundPaint.setColor(0);
                TimerView.this.mTimerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                TimerView.this.mTimerAnimator.setDuration(secs);
                TimerView.this.mTimerAnimator.setInterpolator(new LinearInterpolator());
                TimerView.this.mTimerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        TimerView.this.drawProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                    }
                });
                TimerView.this.mTimerAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // Leaves the ring fully drawn as the fill ends.
                        TimerView.this.drawProgress(360.0f);
                        TimerView.this.mLeftMeasure.getSegment(0.0f, TimerView.this.mLeftMeasure.getLength(), TimerView.this.mLeftPath, true);
                        TimerView.this.mLeftAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        // Each stroke grows over 50 ms, once the fill ends.
                        TimerView.this.mLeftAnimator.setDuration(50L);
                        TimerView.this.mLeftAnimator.setInterpolator(new LinearInterpolator());
                        TimerView.this.mLeftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator leftValueAnimator) {
                                float floatValue = ((Float) leftValueAnimator.getAnimatedValue()).floatValue();
                                // Rebuilds the path on each frame from the start of the stroke up
                                // to length*fraction; at fraction 0.5 half the left stroke is
                                // shown.
                                TimerView.this.mLeftPath.reset();
                                TimerView.this.topLeft = TimerView.this.mLeftMeasure.getLength() * floatValue;
                                TimerView.this.mLeftMeasure.getSegment(0.0f, TimerView.this.topLeft, TimerView.this.mLeftPath, true);
                                // postInvalidate schedules a redraw without requiring the caller
                                // to be on the UI thread.
                                TimerView.this.postInvalidate();
                            }
                        });
                        TimerView.this.mLeftAnimator.start();
                        TimerView.this.mLeftAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator leftAnimation) {
                                super.onAnimationEnd(leftAnimation);
                                // The right stroke's animator is created only after the left one
                                // ends, so the two strokes draw one after the other.
                                TimerView.this.mRightAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                TimerView.this.mRightAnimator.setDuration(50L);
                                TimerView.this.mRightAnimator.setInterpolator(new LinearInterpolator());
                                TimerView.this.mRightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator rightValueAnimator) {
                                        float floatValue = ((Float) rightValueAnimator.getAnimatedValue()).floatValue();
                                        TimerView.this.mRightPath.reset();
                                        TimerView.this.topRight = TimerView.this.mRightMeasure.getLength() * floatValue;
                                        TimerView.this.mRightMeasure.getSegment(0.0f, TimerView.this.topRight, TimerView.this.mRightPath, true);
                                        TimerView.this.postInvalidate();
                                    }
                                });
                                TimerView.this.mRightAnimator.start();
                                TimerView.this.mRightAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator rightAnimation) {
                                        super.onAnimationEnd(rightAnimation);
                                        // Turning the background paint green makes the full-length
                                        // lines in onDraw visible, which settles the tick in its
                                        // final complete state.
                                        TimerView.this.mTickBackgroundPaint.setColor(Color.parseColor("#2AFD50"));
                                        TimerView.this.postInvalidate();
                                        OnTimeViewListener listener = onTimeViewListener;
                                        if (listener != null) {
                                            listener.onTimeViewFinish();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                TimerView.this.mTimerAnimator.start();
            }
        });
    }

    public void stop() {
        ValueAnimator timerAnimator = this.mTimerAnimator;
        // Does nothing unless the fill is running, so it does not touch the tick animators.
        if (timerAnimator != null && timerAnimator.isRunning()) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise start the tick sequence.
            this.mTimerAnimator.removeAllListeners();
            this.mTimerAnimator.cancel();
            this.mTimerAnimator = null;
            // Resets the sweep to 0 and redraws the cleared ring.
            drawProgress(0.0f);
        }
    }

    public TimerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TimerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mCirclePaint = new Paint();
        this.mCirclePaint.setAntiAlias(true);
        this.mCirclePaint.setColor(Color.parseColor("#2AFD50"));
        this.mEraserPaint = new Paint();
        this.mEraserPaint.setAntiAlias(true);
        // Color and alpha are irrelevant under CLEAR; only the shape drawn with this paint
        // matters.
        this.mEraserPaint.setColor(0);
        this.mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.mLeftPoint = new Point();
        this.mMiddlePoint = new Point();
        this.mRightPoint = new Point();
        this.mStopPoint = new Point();
        this.mLeftPath = new Path();
        this.mRightPath = new Path();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.mTickPaint = new Paint(1);
        this.mTickPaint.setColor(Color.parseColor("#2AFD50"));
        this.mTickPaint.setStyle(Paint.Style.STROKE);
        this.mTickPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mTickBackgroundPaint = new Paint(1);
        // Transparent at first, so the full-length tick lines are invisible until start's final
        // step recolors them.
        this.mTickBackgroundPaint.setColor(0);
        this.mTickBackgroundPaint.setStyle(Paint.Style.STROKE);
        this.mTickBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mLeftMeasure = new PathMeasure();
        this.mRightMeasure = new PathMeasure();
    }
}
