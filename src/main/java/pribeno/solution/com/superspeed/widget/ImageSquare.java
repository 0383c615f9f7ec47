/*
 * An image view that stays square and acts as a pressable button. Measuring keeps the width and
 * sets the height equal to it. A touch down shrinks the view; a touch up grows it back, and the
 * registered listener receives the view's id only after that grow animation ends.
 */
package pribeno.solution.com.superspeed.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import pribeno.solution.com.superspeed.utils.ViewAnimations;

public class ImageSquare extends AppCompatImageView {
    public ImageSquare(Context context) {
        super(context);
    }

    public ImageSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSquare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Whatever height the parent allowed is replaced, so the view's height always matches its
        // measured width.
        setMeasuredDimension(width,width*1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewAnimations.scaleDown(this);
                // Returning true on down claims the gesture, so the later up event reaches this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
                // The listener is attached to the animator returned by scaleUp, which delays the
                // click until the view is back to full size.
                ViewAnimations.scaleUp(this).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // With no listener set, the release still animates but nothing is
                        // notified.
                        if (onImageClickListener != null) {
                            onImageClickListener.onClick(getId());
                        }
                    }
                });
                return true;
        }
        // Other actions, such as moves or cancels, fall through to the default image view
        // handling.
        return super.onTouchEvent(event);
    }

    private OnImageClickListener onImageClickListener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onClick(int id);
    }
}
