/*
 * Compound view that inflates its layout, reads the title and percent colors, sizes and a title
 * from styled attributes, and then waits for the first global layout to build its children from
 * the measured width. That pass adds a background image and a CircleProgressBar that is scaled and
 * centred inside it. setProgress and setTextPercent do nothing until then, and stepProgressTo
 * moves the bar in unit steps from the last value it stepped to.
 */
package pribeno.solution.com.superspeed.widget.speed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calmeren.app.widget.textview.TextViewApp;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.utils.ScreenSize;
import pribeno.solution.com.superspeed.widget.CircleProgressBar;

public class ItemSpeed extends RelativeLayout {
    /**
     * Set before initView in the three-argument constructor so the default style reaches
     * obtainStyledAttributes. The other constructors leave it at 0.
     */
    private int defStyleAttr;
    private RelativeLayout mainView;
    private TextViewApp textTitle, textPercent;
    private CircleProgressBar circleProgressBar;
    private ImageView imageBg;

    public ItemSpeed(Context context) {
        super(context);
        initView(context, null);
    }

    private int width;
    /**
     * Last value stepProgressTo drove the bar to, starting at 0. It is the origin of the next
     * stepping run and is not updated by setProgress.
     */
    float steppedProgress;

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_item_speed, this, true);
        // The fallbacks below apply when an attribute is not set. Values are copied into locals
        // because the listener reads them after the array is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSpeed, defStyleAttr, 0);

        int titleColor = typedArray.getColor(R.styleable.ItemSpeed_is_titleColor, Color.parseColor("#4242b4"));
        float titleSize = typedArray.getFloat(R.styleable.ItemSpeed_is_titleSize, 10);
        int percentColor = typedArray.getColor(R.styleable.ItemSpeed_is_percentColor, Color.parseColor("#4242b4"));
        float percentSize = typedArray.getFloat(R.styleable.ItemSpeed_is_percentSize, 10);
        final String splitTitle = typedArray.getString(R.styleable.ItemSpeed_is_title);
        typedArray.recycle();
        mainView = rootView.findViewById(R.id.mainView);
        // Child sizes depend on mainView's laid-out width, so every child is built on the first
        // global layout pass rather than here.
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Unregistering keeps the children from being created and added again on later
                    // layout passes.
                    mainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                width = mainView.getWidth();
                // An even width makes the halving used for centring exact; for example, 301
                // becomes 302.
                if (width % 2 != 0) {/** round up to an even value */
                    width += 1;
                }
                // A zero width returns early and leaves circleProgressBar null, so the progress
                // setters stay no-ops.
                if (width == 0) {
                    return;
                }

                // Takes the screen width minus 125/1080 of itself, then scales it to this view.
                // With a 1080 screen and width 540: 955*540/1080 = 477, which rounds up to 478.
                int widgetWithOutPadding = ScreenSize.getWidth(getContext()) - (125 * ScreenSize.getWidth(getContext())) / 1080;
                widgetWithOutPadding = widgetWithOutPadding * width / ScreenSize.getWidth(context);

                if (widgetWithOutPadding % 2 != 0) {/** round up to an even value */
                    widgetWithOutPadding += 1;
                }
                // Total margin around the inner bar. With the example above it is 62, so each side
                // gets 31 through setX and setY.
                float diffPadding = width - widgetWithOutPadding;
                float borderWidth = (12.5f * width) / 1080;

                imageBg = new ImageView(getContext());
                imageBg.setBackgroundResource(R.drawable.bg_load_info);
                // The bar receives the inner width and a border that scales 12.5 per 1080 of
                // width, which is 6.25 at width 540.
                circleProgressBar = new CircleProgressBar(getContext(), widgetWithOutPadding, borderWidth);
                circleProgressBar.setStrokeWidth(1);
                circleProgressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                circleProgressBar.setProgressColor(Color.parseColor("#7C46EC"));
                circleProgressBar.setProgress(0);
                circleProgressBar.setTextTitle(splitTitle);
                circleProgressBar.setX(diffPadding / 2);
                circleProgressBar.setY(diffPadding / 2);
                // The background is added first so the progress bar, added next at the same full
                // width, draws over it.
                mainView.addView(imageBg, width, width);
                mainView.addView(circleProgressBar, width, width);
                mainView.invalidate();

                textTitle = new TextViewApp(getContext());
                textTitle.setText(splitTitle);
                textTitle.setTextColor(titleColor);
                // Text size scales with width out of 1080; titleSize 10 at width 540 gives 5.
                textTitle.setTextSize((titleSize * width) / 1080);
                textTitle.setTypeface(null, Typeface.NORMAL);
                // measure(0, 0) gives the text's natural size, so the x offset centres it
                // horizontally. The title's top sits at mid-height and the percent's bottom at
                // mid-height.
                textTitle.measure(0, 0);
                textTitle.setX(width / 2 - textTitle.getMeasuredWidth() / 2);
                textTitle.setY(width / 2);

                textPercent = new TextViewApp(getContext());
                textPercent.setText("61");
                textPercent.setTypeface(null, Typeface.BOLD);
                textPercent.setTextColor(percentColor);
                textPercent.setTextSize((percentSize * width) / 1080);
                textPercent.measure(0, 0);
                textPercent.setX(width / 2 - textPercent.getMeasuredWidth() / 2);
                textPercent.setY(width / 2 - textPercent.getMeasuredHeight());
            }
        });

    }

    /**
     * No-op until the first layout pass has created the bar.
     */
    public void setProgress(float progress) {
        if (circleProgressBar == null) {
            return;
        }
        circleProgressBar.setProgress(progress);
        circleProgressBar.invalidate();
    }

    public void stepProgressTo(float progress) {
        // The truncated distance sets the step count. From 0 to 3.6 it steps 1, 2, 3 and the last
        // step snaps to 3.6. A distance below 1 runs no steps and leaves steppedProgress
        // unchanged.
        int numberLoop = (int) Math.abs(steppedProgress - progress);
        for (int i = 0; i < numberLoop; i++) {
            steppedProgress = progress > steppedProgress ? steppedProgress + 1 : steppedProgress - 1;
            circleProgressBar.setProgress(steppedProgress);
            circleProgressBar.invalidate();
            if (i == numberLoop - 1) {
                steppedProgress = progress;
            }
        }
    }

    /**
     * Text goes to the progress bar, not to textPercent, and is dropped before the bar exists.
     */
    public void setTextPercent(String text) {
        if (circleProgressBar != null) {
            circleProgressBar.setText(text);
        }
    }

    public ItemSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemSpeed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.defStyleAttr = defStyleAttr;
        initView(context, attrs);
    }
}
