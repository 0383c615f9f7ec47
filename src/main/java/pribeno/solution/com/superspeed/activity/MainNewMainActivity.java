package pribeno.solution.com.superspeed.activity;

import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pribeno.solution.com.superspeed.base.BaseActivity2;
import pribeno.solution.com.superspeed.bean.AdsShowModel;
import pribeno.solution.com.superspeed.binding.MainBaseBinding;
import pribeno.solution.com.superspeed.ui.home.HomeFragment;

/**
 * The main screen: shows the home, which every feature screen returns to.
 */
public class MainNewMainActivity extends BaseActivity2<MainBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initView() {
        active = true;
        EventBus.getDefault().register(this);
        replaceFragment(new HomeFragment(), getIntent().getExtras());
        if (getIntent().getBooleanExtra("KEY_SHOW_ADS_FROM_NOTIFY", false)) {
            onAdsShow(new AdsShowModel(true));
        }
    }

    @Subscribe
    public void onAdsShow(AdsShowModel model) {
        if (model.isShow()) {
            AdsManager.getInstance().showPopup(null);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
