/*
 * Shows the apps passed in the launching intent as an animated list beside a live battery gauge.
 * initView reads a per-level time estimate and the app list from the intent extras, registers for
 * battery-change broadcasts, then builds the list. Each broadcast goes through updateBattery,
 * which refreshes the percentage text, the progress bar and the remaining-time text. The receiver
 * is unregistered in onDestroy.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;

import pribeno.solution.com.superspeed.binding.AbstractOptimizeBinding;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.FileAppOptimize;
import pribeno.solution.com.superspeed.base.BaseActivity;
import pribeno.solution.com.superspeed.listener.AppProcessCallback;
import pribeno.solution.com.superspeed.utils.BatteryUsageCalculator;

public class RunningAppListActivity extends BaseActivity<AbstractOptimizeBinding> {
    /**
     * Forwards every battery-change broadcast to updateBattery. It is registered in initView and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBattery(intent);
        }
    };
    private ArrayList<FileAppOptimize> appList;
    private RunningAppAdapter adapter;
    /**
     * Milliseconds of run time per battery level, taken from the intent. Zero means none was
     * passed, and updateBattery then falls back to BatteryUsageCalculator.
     */
    private long timePerLevel;

    private void setupList() {
        adapter = new RunningAppAdapter(this, new AppProcessCallback() {
            @Override
            public void onCheckChanged(AppProcessInfo appProcessInfo) {
            }
        });
        adapter.setItems(appList);
        binding.listView.setAdapter(adapter);
        // Plays the zoom-in layout animation once the adapter holds the items.
        animateList(false);
    }

    public void updateBattery(Intent intent) {
        int level = intent.getIntExtra("level", 0);
        // The division is done on ints, so the percentage is truncated before Math.round sees it:
        // level 115 with scale 200 gives 11500 / 200 = 57.
        int percentage = Math.round(level * 100 / intent.getIntExtra("scale", 100));
        binding.percentageText.setText(String.valueOf(percentage));
        binding.percentageProgress.setProgress(percentage);
        // With no per-level figure the estimate comes from the calculator. Otherwise it is the
        // current level times the per-level time, e.g. 50 × 72,000 ms = 3,600,000 ms.
        long remainingMillis = (timePerLevel == 0) ?
                BatteryUsageCalculator.getUsageTimeMillis(RunningAppListActivity.this)
                : level * timePerLevel;
        // Converts to seconds and then splits into hours and leftover minutes: 3,600 s gives 1h0m,
        // and 5,400 s gives 1h30m.
        remainingMillis = remainingMillis / 1000;
        int hours = (int) (remainingMillis / 3600);
        int minutes = (int) (remainingMillis % 3600) / 60;
        binding.timeRemainingText.setText("Remaining: " + hours + "h" + minutes + "m");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running_app;
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped and onDestroy still reaches super.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Read before setupList so that the first broadcast can already use it.
        timePerLevel = getIntent().getLongExtra("activities.extras.timePerLevel", 0);
        // Null when the extra is absent; the adapter then reports zero rows.
        appList = getIntent().getParcelableArrayListExtra(FileAppOptimize.class.getName());
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current status right away
        // and the gauge fills without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        setupList();
    }

    /**
     * Plays zoom-out when hide is true and zoom-in otherwise, as a layout animation applied to the
     * list's children in normal order.
     */
    private void animateList(final boolean hide) {
        Animation animation = AnimationUtils.loadAnimation(this,
                hide ? R.anim.zoom_out_anim : R.anim.zoom_in_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.listView.setLayoutAnimation(controller);

        binding.listView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Clearing as the hide animation starts also empties appList itself, because the
                // adapter holds that same list object.
                if (hide) {
                    adapter.clearItems();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        binding.listView.startLayoutAnimation();
    }
}
