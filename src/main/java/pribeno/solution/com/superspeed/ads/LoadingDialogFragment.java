package pribeno.solution.com.superspeed.ads;

import android.view.View;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.base.BaseDialog;
import pribeno.solution.com.superspeed.binding.LoadingBaseBinding;

public class LoadingDialogFragment extends BaseDialog<LoadingBaseBinding> implements View.OnClickListener {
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
