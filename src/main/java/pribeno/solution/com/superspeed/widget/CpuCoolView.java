/*
 * Draws a circuit-board image that fills upward from the bottom, with a scan-line image riding on
 * its top edge, so the view reads as a sweep over the board. Layout fixes the view at screen width
 * and the board bitmap's height, and onDraw turns progress (0 to 100) into the shared top edge of
 * both images. start() sets a starting level and posts a ticker that runs every 20 ms and bounces
 * progress between 0 and 100 until stop() is called. Detaching cancels the ticker and recycles
 * both bitmaps.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.utils.BitmapScaler;
import pribeno.solution.com.superspeed.utils.DimenUtil;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

public class CpuCoolView extends View {
    Bitmap scanBitmap;
    Bitmap fgBitmap;
    BitmapShader fgShader;
    Paint paint;
    int height = 0;
    int progress = 0;
    private int scanWidth;

    Matrix scanMatrix;
    Handler handler;
    boolean raise;
    boolean run;

    /**
     * A single instance is kept so that removeCallbacks in stop() and onDetachedFromWindow() can
     * match what was posted.
     */
    Runnable runnable = new ProgressTicker();
    Context mContext;

    public CpuCoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        handler = new Handler();
        paint = new Paint();
        paint.setAntiAlias(true);
        fgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_cool_down_circuit_board);
        fgBitmap = BitmapScaler.scaleBitmap(fgBitmap,  DimenUtil.dpToPx(context, 220),  DimenUtil.dpToPx(context, 220));
        scanBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_scan_test);

        scanBitmap = BitmapScaler.scaleBitmapToWidth(scanBitmap, ScreenUtil.getScreenWidth(getContext()));

        // CLAMP repeats the edge pixels outside the bitmap, so the rectangle drawn wider than the
        // board still gets colour.
        fgShader = new BitmapShader(fgBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        scanMatrix = new Matrix();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Callbacks are removed before the bitmaps are recycled so no pending tick redraws with
        // freed bitmaps.
        handler.removeCallbacks(runnable);
        if (fgShader != null) {
            fgShader = null;
        }

        if (fgBitmap != null) {
            fgBitmap.recycle();
            fgBitmap = null;
        }

        if (scanBitmap != null) {
            scanBitmap.recycle();
            scanBitmap = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        paint.setShader(fgShader);
        // The shader is anchored at the view origin, so this rectangle shows only the lower part
        // of the board; with height 600 and progress 40, top is 600*60/100 = 360. Multiplying
        // before dividing keeps integer precision.
        canvas.drawRect(0, height * (100 - progress) / 100, ScreenUtil.getScreenWidth(getContext()), height, this.paint);
        // The scan image is centred horizontally and placed on the same top edge as the revealed
        // board.
        this.scanMatrix.setTranslate((getWidth() - this.scanWidth) / 2, this.height * (100 - this.progress) / 100);
        canvas.drawBitmap(this.scanBitmap, this.scanMatrix, this.paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the size comes only from the screen width and the board
        // bitmap.
        this.scanWidth = this.scanBitmap.getWidth();
        this.height = this.fgBitmap.getHeight();
        setMeasuredDimension(ScreenUtil.getScreenWidth(getContext()), this.height);
    }

    public void start() {
        run = true;
        // 40 is even and each tick moves by 2, so progress lands exactly on 0 and 100, where the
        // direction checks flip.
        progress = 40;
        handler.postDelayed(runnable, 20);
    }

    public void stop() {
        run = false;
        // With 1000 the top becomes height*(-900)/100, above the view, so the board is drawn in
        // full and the scan image is off the top.
        progress = 1000;
        postInvalidate();
        handler.removeCallbacks(runnable);
    }

    // Moves the scan line up and down between 0 and 100 percent while running.
    class ProgressTicker implements Runnable {
        @Override
        public void run() {
            if (run) {
                // raise starts false, so from 40 the level first falls to 0, then climbs to 100
                // and back.
                if (progress == 0) {
                    raise = true;
                } else if (progress == 100) {
                    raise = false;
                }

                if (raise) {
                    progress += 2;
                } else {
                    progress -= 2;
                }
                postInvalidate();
                // Reposting keeps the loop alive; it ends once run is false or the callback is
                // removed.
                handler.postDelayed(runnable, 20);
            }
        }
    }
}
