/*
 * Full-screen dialog on fragment_loading_dialog used as a timed pause. The callback passed to show
 * runs once on the main thread, either after LOADING_TIME or at once when the activity is not a
 * FragmentActivity or is finishing.
 */
package pribeno.solution.com.superspeed.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.base.BaseDialog;
import pribeno.solution.com.superspeed.binding.LoadingBaseBinding;

public class LoadingDialogFragment extends BaseDialog<LoadingBaseBinding> implements View.OnClickListener {
    /**
     * Milliseconds the dialog stays up before the callback.
     */
    private static final long LOADING_TIME = 1000;

    public interface Callback {
        void onFinished();
    }

    // Shows the loading screen before an ad for a moment, then closes it and calls back.
    public static void show(final Activity activity, final Callback callback) {
        // Posting to the main looper lets show be called from any thread, since fragment
        // transactions must run on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // callback must be non-null; it is invoked directly on both paths.
                if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
                    callback.onFinished();
                    return;
                }
                final LoadingDialogFragment dialog = new LoadingDialogFragment();
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), LoadingDialogFragment.class.getName());
                // The same handler times the dismissal, so dismissal and callback happen together
                // on the main thread 1000 ms after the dialog is shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dissmissDialog();
                        callback.onFinished();
                    }
                }, LOADING_TIME);
            }
        });
    }

    @Override
    protected int getStyleDialog() {
        return 0;
    }

    @Override
    protected int idLayoutRes() {
        return R.layout.fragment_loading_dialog;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
