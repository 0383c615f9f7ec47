package pribeno.solution.com.superspeed.ui.cpu;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import pribeno.solution.com.superspeed.base.BaseActivity2;
import pribeno.solution.com.superspeed.binding.CleanAnimBaseBinding;
import pribeno.solution.com.superspeed.binding.ScanRingBaseBinding;
import pribeno.solution.com.superspeed.feature.result.CleanResultAdapter;
import pribeno.solution.com.superspeed.feature.result.CleanResultItems;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.utils.AppRater;
import pribeno.solution.com.superspeed.view.CleanStateHelper;

/**
 * CPU cooler: the temperature while the ring scans, then the background apps killed under the fan and
 * the snow, then the timer, the interstitial and the result. It shares the battery saver's record of
 * the last kill, so within its window it shows the cooled state.
 */
public class CPUCoolerMainActivity extends BaseActivity2<ScanRingBaseBinding> {
    private static final long SCAN_TIME = 3000;
    private CleanAnimBaseBinding coolBinding;
    private Disposable killTask;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, for example 315 gives 31.5; a
            // missing extra shows 0.0.
            float celsius = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            binding.temp.setText(getString(R.string.cpu_temperature, celsius));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpu_cooler;
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(view -> onBackPressed());
        // Registered before the early return, so the onDestroy unregister always has a matching
        // registration.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The window is shared with the battery saver, so a recent kill on either screen skips
        // straight to the done state.
        if (!CleanStateHelper.needsBatterySave(this)) {
            showDone();
            return;
        }
        ObjectAnimator ring = ObjectAnimator.ofFloat(binding.scanImg, View.ROTATION, 0f, 360f);
        ring.setDuration(1000);
        ring.setRepeatCount(ValueAnimator.INFINITE);
        ring.start();
        // The delayed run is not tied to the activity and can arrive after the user leaves;
        // coolDown returns early then.
        new Handler().postDelayed(() -> {
            ring.cancel();
            coolDown();
        }, SCAN_TIME);
    }

    @SuppressLint("CheckResult")
    private void coolDown() {
        if (isFinishing()) {
            return;
        }
        // This replaces the whole content view, so the scan layout's binding no longer shows.
        coolBinding = DataBindingUtil.setContentView(this, R.layout.activity_cpu_kill);
        coolBinding.backButton.setOnClickListener(view -> onBackPressed());
        // Kept so onDestroy can dispose it and the callback never touches views of a destroyed
        // activity; results arrive on the main thread because views change.
        killTask = ProcessManager.getInstance().killAllBatteryRunningAppObserable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(killed -> {
                    // Marks the shared battery record before showing done, so reopening within the
                    // window skips the kill.
                    CleanStateHelper.markBatterySaved(CPUCoolerMainActivity.this);
                    showDone();
                });
    }

    private void showDone() {
        // Null when initView skipped the scan, because the kill layout was never set.
        if (coolBinding == null) {
            coolBinding = DataBindingUtil.setContentView(this, R.layout.activity_cpu_kill);
            coolBinding.backButton.setOnClickListener(view -> onBackPressed());
        }
        coolBinding.fanView.setVisibility(View.GONE);
        coolBinding.snowContainer.setVisibility(View.GONE);
        coolBinding.cleanDoneView.setVisibility(View.VISIBLE);
        // One second on the timer, then the popup; dismissal and result both lead to the result
        // view.
        coolBinding.timerView.start(1000, () -> AdsManager.getInstance().showPopup(new AdsManager.PopupCallback() {
            @Override
            public void onDismiss() {
                showResult();
            }

            @Override
            public void onResult(boolean success) {
                showResult();
            }
        }));
    }

    private void showResult() {
        coolBinding.cleanDoneView.setVisibility(View.GONE);
        coolBinding.headerDoneBinding.completeText.setText(R.string.cpu_cooled);
        CleanResultAdapter resultAdapter = new CleanResultAdapter(this);
        coolBinding.doneActiveBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        coolBinding.doneActiveBinding.recyclerView.setAdapter(resultAdapter);
        resultAdapter.setItems(CleanResultItems.create(this, CleanResultItems.CPU));
        coolBinding.doneActiveBinding.nativeAdView.loadAds();
        coolBinding.doneActiveBinding.rateButton.setOnClickListener(view -> AppRater.rateApp(CPUCoolerMainActivity.this));
        coolBinding.nestedScrollView.setVisibility(View.VISIBLE);
        active = true;
        onFeatureCompleted(this, "cpu_cooler");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        if (killTask != null) killTask.dispose();
        super.onDestroy();
    }
}
