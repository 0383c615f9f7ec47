package pribeno.solution.com.superspeed.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import lib.core.app.ActivityHolder;

public class ViewAnimations {

    public static AnimatorSet fadeIn(View view, long duration) {
        // Logs an event with connectivity status only when the completion view fades in and an
        // activity is held.
        if (ActivityHolder.getActivity() != null && view != null && view.getId() == R.id.completeView) {
            EventLogger.runTask(ActivityHolder.getActivity().getApplicationContext(), "run_function", NetworkChecker
                    .isNetworkAvailable(ActivityHolder.getActivity().getApplicationContext()) ? "have_internet" : "not_internet");
        }
        AnimatorSet animationSet = new AnimatorSet();
        // Always starts at alpha 0, so a visible view blinks out first.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
        fadeIn.setDuration(duration);
        animationSet.play(fadeIn);
        animationSet.start();
        return animationSet;
    }

    public static AnimatorSet fadeOut(View view, long duration) {
        AnimatorSet animationSet = new AnimatorSet();
        // The view stays at alpha 0 afterwards, but it is still laid out and can still take
        // touches.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0);
        fadeOut.setDuration(duration);
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animationSet.play(fadeOut);
        animationSet.start();
        return animationSet;
    }

    public static AnimatorSet scaleUp(View view) {
        // Default of 20 ms, the same length scaleDown uses.
        return scaleUp(view, 20);
    }

    public static AnimatorSet scaleUp(View view, long duration) {
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimation, scaleYAnimation);
        set.setDuration(duration);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
        return set;
    }

    // Moves the view to the given vertical translation.
    public static ObjectAnimator translateY(View view, long duration, int translationY) {
        // Animates from the current translation to the target, in pixels.
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationY);
        translation.setDuration(duration);
        translation.start();
        return translation;
    }

    public static AnimatorSet fadeInWithTranslation(View view, long duration, int translationY) {
        AnimatorSet animationSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
        fadeIn.setDuration(duration);
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationY);
        translation.setDuration(duration);
        animationSet.playTogether(translation, fadeIn);
        animationSet.start();
        return animationSet;
    }

    public static AnimatorSet scaleDown(View view) {
        // Mirrors scaleUp: shrinks to 0.9 in 20 ms, and scaleUp brings it back to 1.
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimation, scaleYAnimation);
        set.setDuration(20);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
        return set;
    }
}
