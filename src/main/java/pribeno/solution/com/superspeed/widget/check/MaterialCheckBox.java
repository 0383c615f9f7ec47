/*
 * Abstract base view that stores a checked flag and measures itself to 40 dp on any side the
 * parent bounds with AT_MOST. toggle flips the flag through setChecked, so a subclass that
 * overrides setChecked also sees toggles. Drawing is left to subclasses.
 */
package pribeno.solution.com.superspeed.widget.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public abstract class MaterialCheckBox extends View implements Checkable {
    private static final int DEFAULT_SIZE = 40;
    private boolean mChecked;

    public int dp2px(float dp) {
        // Scales by densityDpi/160 and adds 0.5 before truncating, so it rounds to the nearest
        // pixel; at 480 dpi, 40 dp gives 40*3+0.5 = 120.5, which becomes 120 px.
        return (int) ((dp * (getContext().getResources().getDisplayMetrics().densityDpi / 160.0f)) + 0.5f);
    }

    @Override
    public boolean isChecked() {
        return this.mChecked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Only AT_MOST falls back to the default size; EXACTLY and UNSPECIFIED take the spec size
        // as given, which may be 0 for UNSPECIFIED.
        setMeasuredDimension(widthMode == View.MeasureSpec.AT_MOST ? dp2px(DEFAULT_SIZE) : widthSize, heightMode == View.MeasureSpec.AT_MOST ? dp2px(DEFAULT_SIZE) : heightSize);
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    public MaterialCheckBox(Context context) {
        // Calls the two-argument View constructor directly instead of chaining to this class's
        // three-argument one.
        super(context, null);
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
