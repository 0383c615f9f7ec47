/*
 * Full-screen confirmation dialog for removing files. Its cancel and exit buttons close it and
 * report the choice through a Callback. When the cached ad config turns the feature on, a shared
 * native ad view from AdsManager is moved into the dialog's ad container at setup. The dialog
 * detaches that view again when its view is destroyed.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.view.View;
import android.view.ViewGroup;

import com.calmeren.app.ads.AdsManager;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.binding.ExitDialogBaseBinding;
import pribeno.solution.com.superspeed.base.BaseDialog;
import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.ListUtil;

public class RemoveFileDialog extends BaseDialog<ExitDialogBaseBinding> implements View.OnClickListener {
    /**
     * Optional: both buttons check it for null before calling it.
     */
    private Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }


    @Override
    protected int getStyleDialog() {
        return 0;
    }

    @Override
    protected int idLayoutRes() {
        return R.layout.fragment_big_file_remove_dialog;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        binding.cancel.setOnClickListener(this);
        binding.exit.setOnClickListener(this);
        AdsResponse adsResponse = CacheStore.getObject(getActivity(),
                AdsResponse.class.getName(), AdsResponse.class);
        // All conditions must hold: a cached AdsResponse with a config, closeAppShowPopup equal to
        // 1, and a native view that passes ListUtil.isNotEmpty.
        if (adsResponse != null
                && adsResponse.config != null
                && adsResponse.config.closeAppShowPopup == 1
                && ListUtil.isNotEmpty(AdsManager.getInstance().getNativeView())) {
            // A View can have only one parent, so the shared native view is first removed from
            // wherever it sits; otherwise addView would throw IllegalStateException.
            if (AdsManager.getInstance().getNativeView().getParent() != null) {
                ((ViewGroup) AdsManager.getInstance().getNativeView().getParent()).removeView(AdsManager.getInstance().getNativeView());
            }
            binding.viewAds.addView(AdsManager.getInstance().getNativeView());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel always closes and reports, while exit does nothing at all when
                // getBaseActivity() returns null.
                dissmissDialog();
                if (listener != null) listener.onCancel();
                break;
            case R.id.exit:
                if (getBaseActivity() != null) {
                    dissmissDialog();
                    if (listener != null) listener.onExit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the shared ad view so another container can add it later.
        binding.viewAds.removeAllViews();
        super.onDestroyView();
    }


    public interface Callback {
        void onCancel();

        void onExit();
    }

    /**
     * Full-screen, and touches outside the dialog do not close it.
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }
}
