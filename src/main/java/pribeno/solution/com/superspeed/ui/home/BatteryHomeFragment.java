package pribeno.solution.com.superspeed.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import pribeno.solution.com.superspeed.base.BindingFragment;
import pribeno.solution.com.superspeed.binding.ViewPagerBindingBase;
import pribeno.solution.com.superspeed.binding.WaveBindingBase;
import pribeno.solution.com.superspeed.binding.WaveViewBaseBinding;
import pribeno.solution.com.superspeed.ui.batery.optimize.BatteryOptimizeActivity;
import pribeno.solution.com.superspeed.ui.batery.optimize.BatteryOptimizeNewActivity;
import pribeno.solution.com.superspeed.utils.BatteryUsageCalculator;
import pribeno.solution.com.superspeed.utils.CacheStore;

/**
 * The home's battery card: two pages with the live level and the time left; each page's optimize
 * opens its battery optimize screen.
 */
public class BatteryHomeFragment extends BindingFragment<ViewPagerBindingBase> {
    private WaveViewBaseBinding page;
    private WaveBindingBase pageV1;
    private int percentage;
    private long timeLeft;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Integer percent of level over scale, for example level 37 of scale 50 gives 74; a
            // missing scale counts as 100.
            percentage = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            timeLeft = BatteryUsageCalculator.getUsageTimeMillis(context);
            // Cached so other screens can read the last estimate.
            CacheStore.putLong(context, "time.battery.optimize", timeLeft);
            // Writes to both pages, so both must be inflated before the receiver is registered;
            // the battery broadcast is sticky and may arrive right away.
            showLevel(page.levelText, page.hoursText, page.minutesText);
            showLevel(pageV1.tvLivePin, pageV1.tvHour, pageV1.tvMin);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_battery_home;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Not attached here; the adapter adds and removes these same two views as pages come and
        // go.
        page = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_battery, binding.viewPager, false);
        pageV1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_battery_v1, binding.viewPager, false);
        page.optimizeButton.setOnClickListener(view -> openOptimize(BatteryOptimizeActivity.class));
        pageV1.optimize.setOnClickListener(view -> openOptimize(BatteryOptimizeNewActivity.class));
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = position == 0 ? page.getRoot() : pageV1.getRoot();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initData() {
        requireContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initData for each view created.
        requireContext().unregisterReceiver(batteryReceiver);
        super.onDestroyView();
    }

    private void showLevel(TextView level, TextView hours, TextView minutes) {
        level.setText(percentage + "%");
        // timeLeft is in milliseconds, for example 9,000,000 shows 2 hours and 30 minutes.
        hours.setText(String.valueOf(timeLeft / 3600000));
        minutes.setText(String.valueOf(timeLeft / 60000 % 60));
    }

    private void openOptimize(Class<? extends Activity> screen) {
        Intent intent = new Intent(getContext(), screen);
        intent.putExtra("KEY_IN_APP_OPEN", true);
        intent.putExtra("activities.extras.batteryPercentage", percentage);
        intent.putExtra("activities.extras.times", 1);
        // Milliseconds per percent, for example 9,000,000 at 50% gives 180,000; a level of 0 sends
        // 0 instead of dividing.
        intent.putExtra("activities.extras.timePerLevel", percentage > 0 ? timeLeft / percentage : 0);
        startActivity(intent);
    }
}
