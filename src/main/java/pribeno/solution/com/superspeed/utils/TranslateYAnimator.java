package pribeno.solution.com.superspeed.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class TranslateYAnimator {
    /**
     * 800 ms for every animator built here.
     */
    private static final long ANIMATION_DURATION = 800;

    public static ObjectAnimator animateY(View view, float startY, float endY) {
        // Animates the absolute Y position, not the translation; the animator is returned
        // unstarted, so the caller must start it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "Y", startY, endY);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }
}
