package pribeno.solution.com.superspeed.utils;

import android.os.CountDownTimer;

/**
 * Timer whose tick and finish callbacks do nothing; the timer id is not stored.
 */
public class NoOpCountDownTimer extends CountDownTimer {
    public NoOpCountDownTimer(long millisInFuture, long countDownInterval, String timerId) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }
}
