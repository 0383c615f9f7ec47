package pribeno.solution.com.superspeed.activity;

import android.provider.Settings;

import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

import io.reactivex.disposables.Disposable;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.api.BaseObserver;
import pribeno.solution.com.superspeed.api.VMApi;
import pribeno.solution.com.superspeed.base.BaseActivity2;
import pribeno.solution.com.superspeed.bean.AdsShowModel;
import pribeno.solution.com.superspeed.binding.MainBaseBinding;
import pribeno.solution.com.superspeed.ui.home.HomeFragment;

/**
 * The main screen: shows the home, which every feature screen returns to.
 */
public class MainNewMainActivity extends BaseActivity2<MainBaseBinding> {
    private Disposable reminderRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initView() {
        active = true;
        // Registered before the content and the extras are handled, and unregistered in onDestroy,
        // so no event reaches a destroyed screen.
        EventBus.getDefault().register(this);
        replaceFragment(new HomeFragment(), getIntent().getExtras());
        // When the screen is opened from a notification with this flag, the popup is asked for at
        // once, the same way an AdsShowModel event would do it.
        if (getIntent().getBooleanExtra("KEY_SHOW_ADS_FROM_NOTIFY", false)) {
            onAdsShow(new AdsShowModel(true));
        }
        loadReminderConfig();
    }

    // The reminders' offsets and texts from the server.
    private void loadReminderConfig() {
        // ANDROID_ID serves as the device id for this request.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        VMApi.getConfigPhoneCleaner(deviceId, Locale.getDefault().getCountry(), new BaseObserver<NotifyResponse>() {
            @Override
            protected void addDisposableManager(Disposable disposable) {
                // Kept so that onDestroy can dispose the request and no response reaches a
                // destroyed activity.
                reminderRequest = disposable;
            }

            @Override
            protected void onResponse(NotifyResponse response) {
                updateAlarms(MainNewMainActivity.this, new MyAlarmDataBase(MainNewMainActivity.this).getAllAlarms(), response);
            }

            @Override
            protected void onFailure() {
            }
        });
    }

    @Subscribe
    public void onAdsShow(AdsShowModel model) {
        if (model.isShow()) {
            // With no callback passed, nothing here follows what the popup does.
            AdsManager.getInstance().showPopup(null);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (reminderRequest != null) reminderRequest.dispose();
        super.onDestroy();
    }
}
